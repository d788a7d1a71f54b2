/*
 * Loads one page of an opus detail listing. Page 1 resets the screen: comments and danmaku are
 * cleared, the opus, author and total are stored, the header is rebound and the video refreshed.
 * Every successful page then appends its comments and becomes currentPage. The loading flag,
 * pull-to-refresh and list footer are reset after each request.
 */
package com.soldaria.mobileshow.act;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.OpusDetailDao;
import com.soldaria.mobileshow.response.OpusDetailResponseCallback;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.soldaria.mobileshow.widgets.FooterState;

import okhttp3.Call;
import okhttp3.Request;

class OpusDetailCallback extends OpusDetailResponseCallback {
    final OpusDetailAct act;
    final int page;

    OpusDetailCallback(OpusDetailAct act, int page) {
        this.act = act;
        this.page = page;
    }

    @Override
    public void onAfter() {
        act.loading = false;
        act.refreshLayout.refreshComplete();
        act.listView.setFooterViewState(FooterState.Idle);
    }

    @Override
    public void onBefore(Request request) {
        act.loading = true;
    }

    @Override
    public void onError(Call call, Exception e) {
        LogUtils.debug(act.TAG9, "opus detail page " + page + " failed: " + e);
        if (!act.isFinishing()) {
            ToastUtils.show(act, R.string.networkerro);
        }
    }

    @Override
    public void onResponse(OpusDetailDao response) {
        handleDetail(response);
    }

    public void handleDetail(OpusDetailDao response) {
        // A response that arrives after the activity started finishing, or that has a status other
        // than "0", changes nothing.
        if (!act.isFinishing() && response != null && "0".equals(response.status)) {
            if (page == 1) {
                act.comments.clear();
                act.totalPages = response.total;
                act.danmakuList.clear();
                if (response.result != null) {
                    act.opusDetail = response.result.opus;
                    act.author = response.result.user;
                    if (response.result.barrages != null) {
                        act.danmakuList.addAll(response.result.barrages);
                        LogUtils.debug(act.TAG9, "zxc---barrages.size=" + act.danmakuList.size());
                    }
                }
                act.bindDetail();
                act.refreshVideo();
            }
            // Set only on success, so a failed request for page 3 leaves currentPage at 2.
            act.currentPage = page;

            // On page 1 the comments are appended after bindDetail, so they land in the freshly
            // cleared list.
            if (response.result != null && response.result.comments != null) {
                act.appendComments(response.result.comments);
            }
        }
    }
}
