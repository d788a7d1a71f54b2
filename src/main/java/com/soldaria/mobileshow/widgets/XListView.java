package com.soldaria.mobileshow.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView with a load-more footer. When the last row comes into view while the footer is Idle,
 * it calls the OnLoadMoreListener, which then sets the footer to Loading or TheEnd, and back to
 * Idle once the page has arrived. Scroll listeners set from outside still get every event.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    private LoadMoreFooterView footer;
    private FooterState footerState;
    private OnLoadMoreListener loadMoreListener;
    private OnScrollListener scrollListener;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        footer = new LoadMoreFooterView(context);
        footerState = FooterState.Idle;
        addFooterView(footer.getView(), null, false);
        super.setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setFooterViewState(FooterState state) {
        this.footerState = state;
        footer.setState(state);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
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
        // Only lists with rows of their own; the footer row is the last item.
        boolean hasRows = totalItemCount > getHeaderViewsCount() + getFooterViewsCount();
        if (loadMoreListener != null && footerState == FooterState.Idle && hasRows
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadMoreListener.onLoadMore();
        }
    }
}
