/*
 * Asks for the next page when the grid reaches its end, but only if no request is running, a page
 * is held and page is below opus.total. Otherwise it marks the footer as the end; for example,
 * page 3 with total 3 gives TheEnd.
 */
package com.soldaria.mobileshow.ui.fragment;

import com.soldaria.mobileshow.widgets.FooterState;
import com.soldaria.mobileshow.widgets.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
    final HomeFragment homeFragment;

    LoadMoreListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    public void onLoadMore() {
        if (!homeFragment.loading && homeFragment.mainPage != null && homeFragment.mainPage.opus != null &&  homeFragment.page < homeFragment.mainPage.opus.total) {
            this.homeFragment.loadOpusPage(homeFragment.page + 1);
            this.homeFragment.gridView.setFooterViewState(FooterState.Loading);
            return;
        }
        this.homeFragment.gridView.setFooterViewState(FooterState.TheEnd);
    }
}
