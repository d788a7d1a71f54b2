/*
 * Handles the server's reply to a recharge report from PayAct. A status of "0" or "9000" sends a
 * local third_pay_success broadcast, stores the returned coin balance in the activity's
 * userManager and closes the activity. Any other reply is ignored, and network errors show a toast
 * unless the call was cancelled.
 */
package com.soldaria.mobileshow.act;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.MessageBean;
import com.soldaria.mobileshow.response.MessageResponseCallback;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Request;

class PayResultCallback extends MessageResponseCallback {
    final PayAct activity;

    PayResultCallback(PayAct act) {
        this.activity = act;
    }

    @Override
    public void onResponse(MessageBean results) {
        handleResult(results);
    }

    @Override
    public void onError(Call call, Exception e) {
        // A cancelled call produces no toast.
        if (!call.isCanceled())
            ToastUtils.show(activity, R.string.networkerro);
    }

    @Override
    public void onBefore(Request request) {
    }

    @Override
    public void onAfter() {
    }

    public void handleResult(MessageBean result) {
        LogUtils.debug(activity.TAG10, "onResponse+4");
        // A null body fails this check and is ignored, so the activity stays open.
        if (result != null && ("0".equals(result.status)
                || "9000".equals(result.status))) {
            Intent intent = new Intent("mobileshow.recivers.third_pay_success");
            LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(intent);

            // The balance is taken from the response, not computed locally.
            activity.userManager.setCoin(result.coin);

            activity.finish();
        }
    }
}
