/*
 * Bridges the pull-to-refresh frame to HomeFragment2's reload, allowing a pull only when the
 * library reports that the content can be pulled down.
 */
package com.soldaria.mobileshow.ui.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh hook: onRefreshBegin(PtrFrameLayout) reloads home data, and HomeDataCallback.onAfter calls
 * refreshLayout.refreshComplete() when the request ends.
 */
class HomeRefreshHandler implements PtrHandler {
    final HomeFragment2 homeFragment;

    HomeRefreshHandler(HomeFragment2 homeFragment2) {
        this.homeFragment = homeFragment2;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // Does not check the loading flag, so a pull during a running request starts another one.
        homeFragment.loadData();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View
            view2) {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view2);
    }
}
