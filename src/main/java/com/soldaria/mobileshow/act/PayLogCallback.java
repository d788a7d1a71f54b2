/*
 * Receives the reply to a payment log upload and only writes its status to the debug log under the
 * activity's tag. Errors and the request's start and end are ignored.
 */
package com.soldaria.mobileshow.act;

import com.soldaria.mobileshow.bean.MessageBean;
import com.soldaria.mobileshow.response.MessageResponseCallback;
import com.soldaria.mobileshow.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Request;

class PayLogCallback extends MessageResponseCallback {
    final PayAct activity;

    PayLogCallback(PayAct act) {
        this.activity = act;
    }

    @Override
    public void onResponse(MessageBean results) {
        handleLogResult(results);
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onBefore(Request request) {
    }

    @Override
    public void onAfter() {
    }

    public void handleLogResult(MessageBean results) {
        if (results != null) {
            // Only the status is logged; nothing else in the reply is used.
            LogUtils.debug(activity.TAG10, "uploadPayLog-----status=" + results.status);
        } else {
            // A null body is still logged, without a status, so the attempt shows up in the log.
            LogUtils.debug(activity.TAG10, "uploadPayLog-----");
        }
    }
}
