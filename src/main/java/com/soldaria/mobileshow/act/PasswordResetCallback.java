/*
 * Completes a password reset on PasswordChangeAct. The request runs under a progress dialog and
 * the activity's countingDown flag. On a "0" status the returned user becomes the signed-in
 * session, along with the phone and the newly entered password. It then sends a local forget_pwd
 * broadcast with status 0 and closes the activity.
 */
package com.soldaria.mobileshow.act;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.umeng.analytics.MobclickAgent;
import com.soldaria.mobileshow.MSApplication;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.bean.UserDao;
import com.soldaria.mobileshow.dialog.ProgressDialogs;
import com.soldaria.mobileshow.response.UserResponseCallback;
import com.soldaria.mobileshow.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Request;

class PasswordResetCallback extends UserResponseCallback {

    final PasswordChangeAct activity;
    /**
     * Stored as the session mobile after a successful reset.
     */
    final String phone;

    PasswordResetCallback(PasswordChangeAct act, String phone) {
        this.activity = act;
        this.phone = phone;
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtils.show(activity, R.string.password_modify_failed);
    }

    @Override
    public void onBefore(Request request) {
        activity.progressDialog = ProgressDialogs.createDialog(activity, activity.getString(R.string.hold_on), activity);
        activity.progressDialog.show();
        activity.countingDown = true;
    }

    @Override
    public void onAfter() {
        activity.countingDown = false;
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onResponse(UserDao results) {
        handleResetSuccess(results);
    }

    public void handleResetSuccess(UserDao results) {
        if (results != null) {
            if ("0".equals(results.status)) {
                ToastUtils.show(activity, R.string.password_reset_success);
                MobclickAgent.onProfileSignIn(results.user.id);

                // The account and uid come from the response. The mobile and password come from
                // this callback and the activity, so the session holds the credentials the user
                // just typed.
                SessionManager.getInstance(MSApplication.getInstance()).setAccount(results.user);
                SessionManager.getInstance(MSApplication.getInstance()).setUid(results.user.id);
                SessionManager.getInstance(MSApplication.getInstance()).setMobile(phone);
                SessionManager.getInstance(MSApplication.getInstance()).setPassword(activity.password);
                SessionManager.getInstance(MSApplication.getInstance()).setLoggedIn(true);

                // Receivers registered with LocalBroadcastManager for this action are told about
                // the reset; the extra status 0 matches the server status handled here.
                Intent intent = new Intent("mobileshow.recivers.forget_pwd");
                intent.putExtra("status", 0);
                LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(intent);

                activity.finish();
            } else {
                // A non-"0" status shows the same toast as onError. A null body shows nothing.
                ToastUtils.show(activity, R.string.password_modify_failed);
            }
        }
    }
}
