/*
 * Handles an opus detail response for a refresh, where type plays the role of the page number.
 * Type 1 clears comments and danmaku, stores the opus, author and total, and rebinds the header,
 * but does not refresh the video. Every successful response then appends its comments and sets
 * currentPage to type. Loading, pull-to-refresh and footer are reset after each request.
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

class OpusDetailRefreshCallback extends OpusDetailResponseCallback {
    final OpusDetailAct act;
    final int type;

    OpusDetailRefreshCallback(OpusDetailAct act, int type) {
        this.act = act;
        this.type = type;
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

    // 请求失败
    @Override
    public void onError(Call call, Exception e) {
        // Cancelled calls stay silent; any other failure shows a network toast, even while the
        // activity is finishing.
        if (!call.isCanceled())
            ToastUtils.show(act, R.string.networkerro);
    }

    @Override
    public void onResponse(OpusDetailDao response) {
        handleDetailRefresh(response);
    }

    public void handleDetailRefresh(OpusDetailDao response) {
        if (!act.isFinishing() && response != null && "0".equals(response.status)) {
            if (type == 1) {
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
            }
            // type is stored as the current page, so a type other than 1 appends comments as that
            // page.
            act.currentPage = type;

            if (response.result != null && response.result.comments != null) {
                act.appendComments(response.result.comments);
            }
        }
    }

}
