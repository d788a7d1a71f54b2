package com.soldaria.mobileshow.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * A GridView with header rows and a load-more footer row, each as wide as the grid. They are
 * cells of a wrapping adapter: a header or the footer fills the first cell of its own row and
 * invisible cells of the same height fill the rest of that row (so the grid's gravity must stay
 * left, its default). Item clicks report positions in the caller's adapter, headers not counted.
 * Load-more works as in XListView.
 */
public class GridViewWithHeaderAndFooter extends GridView implements AbsListView.OnScrollListener {

    private final ArrayList<View> headers = new ArrayList<View>();
    private LoadMoreFooterView footer;
    private View footerCell;
    private FooterState footerState;
    private OnLoadMoreListener loadMoreListener;
    private OnScrollListener scrollListener;
    private HeaderFooterAdapter wrapper;
    private int measuredColumns;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
        init(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        footer = new LoadMoreFooterView(context);
        footerCell = new FullWidthLayout(this, footer.getView());
        footerState = FooterState.Idle;
        super.setOnScrollListener(this);
    }

    public void addHeaderView(View view) {
        headers.add(new FullWidthLayout(this, view));
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setFooterViewState(FooterState state) {
        this.footerState = state;
        footer.setState(state);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        wrapper = adapter == null ? null : new HeaderFooterAdapter(this, adapter);
        super.setAdapter(wrapper);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(listener == null ? null : new DataItemClickListener(this, listener));
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    int getColumns() {
        int columns = getNumColumns();
        return columns > 0 ? columns : 1;
    }

    int getHeaderCells() {
        return headers.size() * getColumns();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The cell layout depends on the column count, which the grid knows only now.
        if (getColumns() != measuredColumns) {
            measuredColumns = getColumns();
            if (wrapper != null) {
                wrapper.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        boolean hasRows = wrapper != null && wrapper.adapter.getCount() > 0;
        if (loadMoreListener != null && footerState == FooterState.Idle && hasRows
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * Holds a header or the footer and measures it to the grid's inner width.
     */
    static class FullWidthLayout extends FrameLayout {
        final GridView grid;

        FullWidthLayout(GridView grid, View content) {
            super(grid.getContext());
            this.grid = grid;
            addView(content);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = grid.getMeasuredWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /**
     * An invisible cell as high as the given view of its row, since the grid places the next row
     * below the last cell of a row.
     */
    static class FillerCell extends View {
        final View rowView;

        FillerCell(Context context, View rowView) {
            super(context);
            this.rowView = rowView;
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = rowView == null ? 0 : rowView.getMeasuredHeight();
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }

    /**
     * Cells in order: header rows, the caller's items (the last row filled up), the footer row.
     */
    static class HeaderFooterAdapter extends BaseAdapter {
        final GridViewWithHeaderAndFooter grid;
        final ListAdapter adapter;
        /** The view of the caller's last item: the fillers after it take its height. */
        View lastItemView;

        HeaderFooterAdapter(GridViewWithHeaderAndFooter grid, ListAdapter adapter) {
            this.grid = grid;
            this.adapter = adapter;
        }

        private int getDataCells() {
            int columns = grid.getColumns();
            return (adapter.getCount() + columns - 1) / columns * columns;
        }

        /** The caller's position of a cell, or -1 for a header, filler or footer cell. */
        int toDataPosition(int position) {
            int index = position - grid.getHeaderCells();
            return index >= 0 && index < adapter.getCount() ? index : -1;
        }

        @Override
        public int getCount() {
            return grid.getHeaderCells() + getDataCells() + grid.getColumns();
        }

        @Override
        public Object getItem(int position) {
            int index = toDataPosition(position);
            return index < 0 ? null : adapter.getItem(index);
        }

        @Override
        public long getItemId(int position) {
            int index = toDataPosition(position);
            return index < 0 ? -1 : adapter.getItemId(index);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int index = toDataPosition(position);
            return index >= 0 && adapter.isEnabled(index);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int index = toDataPosition(position);
            return index < 0 ? AdapterView.ITEM_VIEW_TYPE_IGNORE : adapter.getItemViewType(index);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int index = toDataPosition(position);
            if (index >= 0) {
                View view = adapter.getView(index, convertView, parent);
                if (index == adapter.getCount() - 1) {
                    lastItemView = view;
                }
                return view;
            }
            int columns = grid.getColumns();
            int headerCells = grid.getHeaderCells();
            boolean rowStart = position % columns == 0;
            if (position < headerCells) {
                View header = grid.headers.get(position / columns);
                return rowStart ? header : new FillerCell(parent.getContext(), header);
            }
            if (position >= headerCells + getDataCells()) {
                return rowStart ? grid.footerCell : new FillerCell(parent.getContext(), grid.footerCell);
            }
            return new FillerCell(parent.getContext(), lastItemView);
        }

        // The grid's observers also watch the caller's adapter, so its changes reach the grid.

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            super.registerDataSetObserver(observer);
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            adapter.unregisterDataSetObserver(observer);
        }
    }

    /**
     * Passes item clicks on with the caller's position.
     */
    static class DataItemClickListener implements OnItemClickListener {
        final GridViewWithHeaderAndFooter grid;
        final OnItemClickListener listener;

        DataItemClickListener(GridViewWithHeaderAndFooter grid, OnItemClickListener listener) {
            this.grid = grid;
            this.listener = listener;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            int index = grid.wrapper == null ? -1 : grid.wrapper.toDataPosition(position);
            if (index >= 0) {
                listener.onItemClick(parent, view, index, id);
            }
        }
    }
}
