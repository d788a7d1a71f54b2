/*
 * Loads one page of the ranking list into StudentAct and keeps the activity's loading flag true
 * while the request runs. Page 1 replaces the list and later pages append to it.
 */
package com.soldaria.mobileshow.act;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.BeautyRankDao;
import com.soldaria.mobileshow.response.BeautyRankResponseCallback;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.soldaria.mobileshow.widgets.FooterState;

import okhttp3.Call;
import okhttp3.Request;

class BeautyRankCallback extends BeautyRankResponseCallback {

    private final StudentAct activity;
    private final int page;

    BeautyRankCallback(StudentAct activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onBefore(Request request) {
        // The flag is cleared again in onAfter.
        activity.loading = true;
    }

    @Override
    public void onAfter() {
        activity.loading = false;
        activity.refreshLayout.refreshComplete();
        activity.listView.setFooterViewState(FooterState.Idle);
    }

    @Override
    public void onError(Call call, Exception e) {
        // Cancelled calls show no toast.
        if (!call.isCanceled())
            ToastUtils.show(activity, R.string.networkerro);
    }

    public void handleResult(BeautyRankDao response) {
        // Page 1 empties the list and keeps the whole response as rankDao, even when that response
        // is null.
        if (page == 1) {
            activity.rankList.clear();
            activity.adapter.notifyDataSetChanged();
            activity.rankDao = response;
        }
        // The page number is recorded even when the response is null, so the next request counts
        // from this page.
        activity.pageNo = page;

        if (response != null && response.result != null) {
            activity.appendRanks(response.result.user);
        }

    }

    @Override
    public void onResponse(BeautyRankDao o) {
        handleResult(o);
    }
}
