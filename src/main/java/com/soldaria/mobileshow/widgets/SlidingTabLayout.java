package com.soldaria.mobileshow.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A row of tabs over a ViewPager, one per page, with a coloured bar under the selected tab that
 * follows the drag. Each tab is inflated from the custom tab layout: the page title goes to its
 * title view and setTitle2 fills its second line (a count). A tap on a tab opens its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final TabStrip tabStrip;
    private int tabLayoutId;
    private int tabTitleId;
    private int tabCountId;
    private boolean distributeEvenly;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * The layout of one tab and the ids of its title and count text views.
     */
    public void setCustomTabView(int layoutResId, int titleId, int countId) {
        this.tabLayoutId = layoutResId;
        this.tabTitleId = titleId;
        this.tabCountId = countId;
    }

    /**
     * Bar colours by position, repeating when there are fewer colours than tabs.
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.colors = colors;
        tabStrip.invalidate();
    }

    /**
     * True gives every tab the same width, sharing the row.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setViewPager(ViewPager pager, int initialTab) {
        tabStrip.removeAllViews();
        this.viewPager = pager;
        pager.addOnPageChangeListener(new TabPageChangeListener(this));
        PagerAdapter adapter = pager.getAdapter();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = inflater.inflate(tabLayoutId, tabStrip, false);
            TextView title = (TextView) tab.findViewById(tabTitleId);
            title.setText(adapter.getPageTitle(i));
            if (distributeEvenly) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
                params.width = 0;
                params.weight = 1;
            }
            tab.setOnClickListener(new TabClickListener(this, i));
            tabStrip.addView(tab);
        }
        pager.setCurrentItem(initialTab);
        markSelected(initialTab);
        moveBar(initialTab, 0);
    }

    /**
     * Second line of each tab, in tab order.
     */
    public void setTitle2(ArrayList<String> titles) {
        for (int i = 0; i < tabStrip.getChildCount() && i < titles.size(); i++) {
            TextView count = (TextView) tabStrip.getChildAt(i).findViewById(tabCountId);
            count.setText(titles.get(i));
        }
    }

    /**
     * Marks the tab of the selected page as selected, the others not.
     */
    void markSelected(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * Moves the bar (and the scroll) to the tab at position plus offset of the way to the next.
     */
    void moveBar(int position, float offset) {
        if (position < 0 || position >= tabStrip.getChildCount()) {
            return;
        }
        tabStrip.selectedPosition = position;
        tabStrip.selectionOffset = offset;
        tabStrip.invalidate();
        View tab = tabStrip.getChildAt(position);
        scrollTo(tab.getLeft() + (int) (offset * tab.getWidth()), 0);
    }

    /**
     * The row of tabs; draws the bar under the selected one.
     */
    static class TabStrip extends LinearLayout {
        final Paint paint = new Paint();
        final int barHeight;
        int[] colors;
        int selectedPosition;
        float selectionOffset;

        TabStrip(Context context) {
            super(context);
            setWillNotDraw(false);
            barHeight = (int) (3 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (getChildCount() == 0 || colors == null || colors.length == 0) {
                return;
            }
            View selected = getChildAt(selectedPosition);
            float left = selected.getLeft();
            float right = selected.getRight();
            if (selectionOffset > 0 && selectedPosition < getChildCount() - 1) {
                View next = getChildAt(selectedPosition + 1);
                left += selectionOffset * (next.getLeft() - left);
                right += selectionOffset * (next.getRight() - right);
            }
            paint.setColor(colors[selectedPosition % colors.length]);
            canvas.drawRect(left, getHeight() - barHeight, right, getHeight(), paint);
        }
    }

    static class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        final SlidingTabLayout layout;
        int scrollState = ViewPager.SCROLL_STATE_IDLE;

        TabPageChangeListener(SlidingTabLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            layout.moveBar(position, positionOffset);
        }

        /**
         * While the pager scrolls, onPageScrolled moves the bar; this covers pages set at once.
         */
        @Override
        public void onPageSelected(int position) {
            layout.markSelected(position);
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                layout.moveBar(position, 0);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
        }
    }

    static class TabClickListener implements View.OnClickListener {
        final SlidingTabLayout layout;
        final int position;

        TabClickListener(SlidingTabLayout layout, int position) {
            this.layout = layout;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            layout.viewPager.setCurrentItem(position);
        }
    }
}
