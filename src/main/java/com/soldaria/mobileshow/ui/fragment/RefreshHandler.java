/*
 * Connects pull-to-refresh to a page 1 reload. A pull is allowed only when the library's default
 * check says the grid can be pulled down, which means it is scrolled to its top.
 */
package com.soldaria.mobileshow.ui.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RefreshHandler implements PtrHandler {
    final HomeFragment homeFragment;

    RefreshHandler(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        this.homeFragment.loadOpusPage(1);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
