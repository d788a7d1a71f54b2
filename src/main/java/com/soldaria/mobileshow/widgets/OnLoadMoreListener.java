package com.soldaria.mobileshow.widgets;

/**
 * Called by XListView and GridViewWithHeaderAndFooter when their last row comes into view while
 * the footer is Idle.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
