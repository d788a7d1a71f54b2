/*
 * Handles one request made by loadOpusPage for a given page number and writes the result back into
 * the HomeFragment. onBefore sets loading and, while no page is held, swaps the list for the
 * progress view. onResponse hands the parsed MainPageDao to handleResult. onAfter clears loading,
 * ends the pull-to-refresh animation, resets the footer and lets loadData choose between the list
 * and the empty view.
 */
package com.soldaria.mobileshow.ui.fragment;

import android.view.View;

import com.soldaria.mobileshow.MSApplication;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.MainPageDao;
import com.soldaria.mobileshow.response.MainPageResponseCallback;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.soldaria.mobileshow.widgets.FooterState;

import okhttp3.Call;
import okhttp3.Request;

class OpusCallback extends MainPageResponseCallback {
    final HomeFragment homeFragment;
    /**
     * Page number this request asked for; it decides between replacing and appending.
     */
    final int page;

    OpusCallback(HomeFragment homeFragment, int page) {
        this.homeFragment = homeFragment;
        this.page = page;
    }

    public void onBefore(Request request) {
        homeFragment.loading = true;
        if (homeFragment.mainPage == null) {
            homeFragment.loadingHelper.show().showEmptyView(false).showProgress(true);
            homeFragment.refreshLayout.setVisibility(View.GONE);
        }
    }

    public void onError(Call call, Exception e) {
        // Calls canceled by onDestroyView show no toast.
        if (!call.isCanceled())
            ToastUtils.show(MSApplication.getInstance(), R.string.networkerro);
    }

    public void onResponse(MainPageDao response) {
        handleResult(response);
    }

    public void handleResult(MainPageDao dao) {
        if (dao != null && dao.result != null) {
            // Page 1 replaces: the list is cleared, and mainPage and the banner are taken from
            // this response before its items are appended.
            if (page == 1) {
                homeFragment.firstLoad = true;
                homeFragment.opusList.clear();
                homeFragment.mainPage = dao != null ? dao.result : null;
                homeFragment.updateBanner();
            }
            // page advances only when a result arrives, so a failed load-more keeps it unchanged
            // and the next scroll asks for the same page again; for example, a failed page 2
            // leaves page at 1.
            homeFragment.page = page;
            if (dao.result.opus != null) {
                homeFragment.appendOpus(dao.result.opus.list);
            }
        }
    }

    public void onAfter() {
        homeFragment.loading = false;
        homeFragment.refreshLayout.refreshComplete();
        homeFragment.gridView.setFooterViewState(FooterState.Idle);
        homeFragment.loadData();
    }
}
