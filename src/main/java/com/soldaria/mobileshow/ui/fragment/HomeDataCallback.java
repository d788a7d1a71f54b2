/*
 * Feeds the home zone request back into HomeFragment2: onBefore sets its loading flag and, before
 * any data exists, hides the content behind the loading view; onResponse stores a non-null zone's
 * result; onAfter clears the flag, rebinds, picks content or the error page, and ends the refresh.
 */
package com.soldaria.mobileshow.ui.fragment;

import android.view.View;

import com.soldaria.mobileshow.MSApplication;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.response.ZoneResponseCallback;
import com.soldaria.mobileshow.bean.ZoneDao;
import com.soldaria.mobileshow.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Request;

class HomeDataCallback extends ZoneResponseCallback {
    final HomeFragment2 homeFragment;

    HomeDataCallback(HomeFragment2 homeFragment2) {
        homeFragment = homeFragment2;
    }

    public void onZoneLoaded(ZoneDao zone) {
        // A null zone keeps the earlier data, so updateLoadingView still shows old content after a
        // bad reload.
        if (zone != null) {
            homeFragment.data = zone.result;
        }
    }

    @Override
    public void onAfter() {
        this.homeFragment.loading = false;
        this.homeFragment.bindData();
        this.homeFragment.updateLoadingView();
        this.homeFragment.refreshLayout.refreshComplete();
    }

    @Override
    public void onBefore(Request request) {
        this.homeFragment.loading = true;
        if (homeFragment.data == null) {
            this.homeFragment.loadingHelper.show()
                    .setErrorVisible(false)
                    .setLoadingVisible(true);
            this.homeFragment.scrollView.setVisibility(View.GONE);
            this.homeFragment.refreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Call call, Exception exception) {
        // Cancelled calls, such as those cancelled by onDestroy(), stay silent.
        if (!call.isCanceled())
            ToastUtils.show(MSApplication.getInstance(), R.string.networkerro);
    }

    @Override
    public void onResponse(ZoneDao response) {
        onZoneLoaded(response);
    }
}
