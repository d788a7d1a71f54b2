/*
 * Applies the result of a praise or unpraise request to the open opus. Mode 0 marks it praised and
 * adds one to the count; any other mode unmarks it and removes one. On success a local
 * opus_refresh broadcast goes out and the praise view is redrawn; failures show a toast.
 */
package com.soldaria.mobileshow.act;

import android.content.Intent;

import com.soldaria.mobileshow.MSApplication;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.MessageBean;
import com.soldaria.mobileshow.response.MessageResponseCallback;
import com.soldaria.mobileshow.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Request;

class PraiseCallback extends MessageResponseCallback {
    final OpusDetailAct act;
    final int mode;

    PraiseCallback(OpusDetailAct act, int mode) {
        this.act = act;
        this.mode = mode;
    }

    @Override
    public void onAfter() {
        if (act.isFinishing()) {
            return;
        }
    }

    @Override
    public void onBefore(Request request) {
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtils.show(MSApplication.getInstance(), act.getString(R.string.message_refresh_failed));
    }

    @Override
    public void onResponse(MessageBean response) {
        handlePraise(response);
    }

    public void handlePraise(MessageBean response) {
        // Nothing is touched once the activity is finishing.
        if (!act.isFinishing()) {
            if (response != null && "0".equals(response.status)) {
                // Sent before the local counts change, and only for status "0".
                android.support.v4.content.LocalBroadcastManager.getInstance(act.getApplicationContext()).sendBroadcast(new Intent("mobileshow.recivers.opus_refresh"));
                if (mode == 0) {
                    act.opusDetail.praiseStatus = 1;
                    act.opusDetail.praise++;
                } else {
                    act.opusDetail.praiseStatus = 0;
                    // Math.abs keeps the count non-negative: 5 becomes 4, while 0 becomes 1 rather
                    // than -1.
                    act.opusDetail.praise = Math.abs(act.opusDetail.praise - 1);
                }

                act.updatePraiseView();
            } else {
                ToastUtils.show(act.getApplicationContext(), R.string.message_request_error);
            }
        }
    }
}
