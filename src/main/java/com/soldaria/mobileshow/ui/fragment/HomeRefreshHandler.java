package com.soldaria.mobileshow.ui.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh hook: a(PtrFrameLayout) reloads home data, and HomeDataCallback.onAfter calls
 * refreshLayout.c() when the request ends.
 */
class HomeRefreshHandler implements in.srain.cube.views.ptr.g {
    final HomeFragment2 homeFragment;

    HomeRefreshHandler(HomeFragment2 homeFragment2) {
        this.homeFragment = homeFragment2;
    }

    @Override
    public void a(PtrFrameLayout ptrFrameLayout) {
        homeFragment.loadData();
    }

    @Override
    public boolean a(PtrFrameLayout ptrFrameLayout, View view, View
            view2) {
        return in.srain.cube.views.ptr.c_2.b(ptrFrameLayout, view, view2);
    }
}
