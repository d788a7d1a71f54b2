/*
 * Completes a registration for RegisterAct. On status "0" it signs the user in to the analytics
 * agent, stores the account, uid, mobile, password and logged-in flag in SessionManager, sends a
 * local broadcast with status 0 and finishes the activity. A null response or a network error
 * shows the register error toast, and any other status shows the server's result text. onBefore
 * and onAfter show and dismiss the progress dialog and set and clear sending.
 */
package com.soldaria.mobileshow.act;

import android.content.Intent;

import com.soldaria.mobileshow.MSApplication;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.bean.UserDao;
import com.soldaria.mobileshow.dialog.ProgressDialogs;
import com.soldaria.mobileshow.response.UserResponseCallback;
import com.soldaria.mobileshow.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Request;

class RegisterUserCallback extends UserResponseCallback {

    /**
     * The mobile number and password the user entered, kept so that they can be saved into the
     * session on success.
     */
    final String account;
    final String password;
    final RegisterAct activity;

    RegisterUserCallback(final RegisterAct activity, final String account, final String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

	@Override
	public void onError(Call call, Exception e) {
        ToastUtils.show(activity, R.string.error_to_register);
	}

	@Override
	public void onResponse(UserDao response) {
		handleResponse(response);
    }

    public void handleResponse(UserDao response) {
        if (response != null && "0".equals(response.status)) {
            // 注册成功
            ToastUtils.show(activity, R.string.register_success);
            // A status "0" response must carry a non-null user; its id serves both for the
            // analytics sign-in and as the session uid.
            com.umeng.analytics.MobclickAgent.onProfileSignIn(response.user.id);

            // The session is written before the broadcast, so a component handling the broadcast
            // finds the new account already saved.
            SessionManager.getInstance(MSApplication.getInstance()).setAccount(response.user);
            SessionManager.getInstance(MSApplication.getInstance()).setUid(response.user.id);
            SessionManager.getInstance(MSApplication.getInstance()).setMobile(account);
            SessionManager.getInstance(MSApplication.getInstance()).setPassword(password);
            SessionManager.getInstance(MSApplication.getInstance()).setLoggedIn(true);

            // A local broadcast with action mobileshow.recivers.register and status 0 tells
            // receivers in this app that registration succeeded.
            Intent intent = new Intent("mobileshow.recivers.register");
            intent.putExtra("status", 0);
            android.support.v4.content.LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(intent);

            activity.finish();
        } else if (response == null) {
            ToastUtils.show(activity, R.string.error_to_register);
        } else {
            ToastUtils.show(activity, response.result);
        }
    }
    
    @Override
    public void onBefore(Request request) {
        // The dialog is created before sending is set; onAfter dismisses the dialog and clears
        // sending.
        activity.progressDialog = ProgressDialogs.createDialog(activity, activity.getString(R.string.sending), activity);
        activity.progressDialog.show();
        activity.sending = true;

    }

    @Override
    public void onAfter() {
    	activity.sending = false;
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}
