/*
 * Handles the first registration step request for RegisterAct. A progress dialog is shown and
 * sending is set while the request runs. Status "0" hides step one, shows step two and sets a new
 * title on the dialog. Any other status shows the server's result text, a null response changes
 * nothing, and a network error shows a toast.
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

class RegisterRequestCallback extends MessageResponseCallback {
    final RegisterAct activity;

    RegisterRequestCallback(final RegisterAct activity) {
        this.activity = activity;
    }

	@Override
	public void onError(Call call, Exception e) {
		ToastUtils.show(activity, R.string.network_error);
	}

	@Override
	public void onResponse(MessageBean response) {
        handleResponse(response);
    }

    public void handleResponse(MessageBean response) {
        if (response == null) {
        } else if ("0".equals(response.status)) {
            activity.stepOneLayout.setVisibility(View.GONE);
            activity.stepTwoLayout.setVisibility(View.VISIBLE);
            // activity.dialog is a separate field from the progressDialog shown during the
            // request.
            activity.dialog.setTitle(activity.getString(R.string.srl_footer_nothing));
        } else {
            // For statuses other than "0", result carries the message shown to the user.
            ToastUtils.show(activity, response.result);
        }
    }
    
    @Override
    public void onBefore(Request request) {
    	// sending is true only while this request runs; onAfter resets it.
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
