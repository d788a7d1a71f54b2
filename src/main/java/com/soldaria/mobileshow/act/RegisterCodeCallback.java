/*
 * Handles the response to a verification code request in RegisterAct. onBefore sets sending and
 * shows a progress dialog; onAfter clears sending and dismisses the dialog. Status "0" shows a tip
 * naming the phone number, sets sending again and starts a 60 second RegisterCountDownTimer.
 * Status "1" shows the server's result text, and any other status is only logged.
 */
package com.soldaria.mobileshow.act;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.MessageBean;
import com.soldaria.mobileshow.dialog.ProgressDialogs;
import com.soldaria.mobileshow.response.MessageResponseCallback;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Request;

class RegisterCodeCallback extends MessageResponseCallback {
    final RegisterAct activity;
    /**
     * The number the code was sent to; it is shown in the tip text on success.
     */
    final String phone;

    RegisterCodeCallback(final RegisterAct activity, final String phone) {
        this.activity = activity;
        this.phone = phone;
    }

	@Override
	public void onError(Call call, Exception e) {
        // Enables the send button again so that the user can retry after a network failure.
        activity.sendCodeButton.setEnabled(true);
        ToastUtils.show(activity.getApplicationContext(), activity.getString(R.string.code_send_err));
	}

	@Override
	public void onResponse(MessageBean response) {
        handleResponse(response);

    }

    public void handleResponse(MessageBean response) {
        if (response != null) {
            if ("1".equals(response.status)) {
                // For status "1", result holds the message text that the toast shows.
                ToastUtils.show(activity, response.result);
            } else if ("0".equals(response.status)) {
                activity.tipView.setText(activity.getString(R.string.with_phone_message, phone));
                // 开启计时器
                activity.sending = true;
                // 60000 ms in ticks of 1000 ms, so the button counts down about 60 seconds. The
                // timer is kept on the activity so that it can be reached later.
                activity.countdownTimer = new RegisterCountDownTimer(activity, 60000, 1000);
                activity.countdownTimer.start();
            }
            LogUtils.info("TAG", "bean.result)=" + response.result);
            LogUtils.info("TAG", "bean.status)=" + response.status);
        }
    }
    
    @Override
    public void onBefore(Request request) {
        activity.sending = true;
    	activity.progressDialog = ProgressDialogs.createDialog(activity, activity.getString(R.string.sending), activity);
        activity.progressDialog.show();
    }

    @Override
    public void onAfter() {
        activity.sending = false;
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }

}
