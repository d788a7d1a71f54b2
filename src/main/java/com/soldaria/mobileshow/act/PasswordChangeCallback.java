/*
 * Drives the first step of the password change on PasswordChangeAct. While the request runs, the
 * callback sets the activity's countingDown flag and shows a progress dialog. On a "0" status it
 * swaps the step-one layout for step two and reports which phone the SMS went to.
 */
package com.soldaria.mobileshow.act;

import android.view.View;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.MessageBean;
import com.soldaria.mobileshow.dialog.ProgressDialogs;
import com.soldaria.mobileshow.response.MessageResponseCallback;
import com.soldaria.mobileshow.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Request;

class PasswordChangeCallback extends MessageResponseCallback {
    final PasswordChangeAct activity;
    final String phone;

    /**
     * phone is used only to fill the sent-to message.
     */
    PasswordChangeCallback(PasswordChangeAct act, String phone) {
        this.activity = act;
        this.phone = phone;
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtils.show(activity, R.string.error_network);
    }

    @Override
    public void onBefore(Request request) {
        activity.countingDown = true;
        // The activity is passed as the dialog's third argument, and the dialog is stored on the
        // activity so onAfter can dismiss it.
        activity.progressDialog = ProgressDialogs.createDialog(activity, activity.getString(R.string.hold_on), activity);
        activity.progressDialog.show();
    }

    @Override
    public void onAfter() {
        activity.countingDown = false;
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onResponse(MessageBean results) {
        handleResult(results);
    }

    public void handleResult(MessageBean results) {
        if (results != null) {
            if ("0".equals(results.status)) {
                activity.stepOneLayout.setVisibility(View.GONE);
                activity.stepTwoLayout.setVisibility(View.VISIBLE);
                // The dialog builder is retitled at the same time, so any dialog built from it
                // later carries this title.
                activity.dialogBuilder.setTitle(activity.getString(R.string.user_not_exists));
                activity.errorText.setText(activity.getString(R.string.sms_has_been_sent_to, phone));
            } else {
                // Any other status shows the server's result text as the toast. A null body shows
                // nothing.
                ToastUtils.show(activity, results.result);
            }
        }
    }
}
