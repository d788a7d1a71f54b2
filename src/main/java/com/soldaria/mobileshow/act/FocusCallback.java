/*
 * Tracks a follow-user request for the detail screen. A waiting dialog shows while it runs. On
 * success the author's follow status is stored and the follow button is redrawn. A local broadcast
 * then tells other screens about the change.
 */
package com.soldaria.mobileshow.act;

import android.content.Intent;

import com.soldaria.mobileshow.MSApplication;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.MessageBean;
import com.soldaria.mobileshow.dialog.ProgressDialogs;
import com.soldaria.mobileshow.response.MessageResponseCallback;
import com.soldaria.mobileshow.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Request;

class FocusCallback extends MessageResponseCallback {
    final OpusDetailAct act;

    FocusCallback(OpusDetailAct act) {
        this.act = act;
    }

    @Override
    public void onAfter() {
        // Skipped when the activity is finishing; clearing the field afterwards keeps a second
        // onAfter from dismissing the same dialog twice.
        if (!act.isFinishing() && act.progressDialog != null) {
            act.progressDialog.dismiss();
            act.progressDialog = null;
        }
    }

    @Override
    public void onBefore(Request request) {
        act.progressDialog = ProgressDialogs.createDialog(act,
                act.getString(R.string.message_waiting));
        act.progressDialog.show();
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtils.show(MSApplication.getInstance(), act.getString(R.string.message_refresh_failed));
    }

    @Override
    public void onResponse(MessageBean response) {
        handleFocus(response);
    }

    public void handleFocus(MessageBean response) {
        if (!act.isFinishing()) {
            // Status "0" marks success; any other status or a null response shows a generic
            // request error.
            if (response != null && "0".equals(response.status)) {
                act.author.focusStatus = response.focusStatus;
                act.updateFollowButton(true);
                ToastUtils.show(MSApplication.getInstance(), act.getString(R.string.message_success_follow_user));
                Intent intent = new Intent();
                // Receivers of this action get the new focusStatus and the author's user id as
                // extras.
                intent.setAction("mobileshow.recivers.myself_to_focus");
                intent.putExtra("focusStatus", act.author.focusStatus);
                intent.putExtra("userId", act.author.id);
                android.support.v4.content.LocalBroadcastManager.getInstance(act.getApplicationContext()).sendBroadcast(intent);
            } else {
                ToastUtils.show(act.getApplicationContext(), R.string.message_request_error);
            }
        }
    }
}
