/*
 * Handles the dialog and the uploading flag the same way as the profile save. A response whose
 * status is not "1" does not use the returned user; instead it makes the activity reload the user
 * info, and the screen stays open.
 */
package com.soldaria.mobileshow.act;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.UserDao;
import com.soldaria.mobileshow.dialog.ProgressDialogs;
import com.soldaria.mobileshow.response.UserResponseCallback;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Request;

class ProfileUpdateCallback extends UserResponseCallback {

    private final SelfEdtInfoAct activity;

    ProfileUpdateCallback(SelfEdtInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onBefore(final Request request) {
        // The dialog is stored on the activity field so onAfter can dismiss it.
        activity.uploadDialog = ProgressDialogs.createDialog(activity, activity.getString(R.string.submitting), activity);
        activity.uploadDialog.show();
        activity.uploading = true;
        LogUtils.info(activity.TAG, "onStart");
    }

    @Override
    public void onAfter() {
        activity.uploading = false;
        LogUtils.info(activity.TAG, "onFinish");
        if (activity.uploadDialog != null)
            activity.uploadDialog.dismiss();
    }

    @Override
    public void onError(final Call call, final Exception e) {
        // A cancelled call shows no toast.
        if (!call.isCanceled())
            ToastUtils.show(activity, R.string.networkerro);
    }

    public void handleResult(UserDao response) {
        LogUtils.info(activity.TAG, "onResponse");
        // A null response or status "1" leaves the screen as it was and shows no message.
        if (response != null && !"1".equals(response.status)) {
            activity.loadUserInfo();
        }
    }

    @Override
    public void onResponse(UserDao o) {
        handleResult(o);
    }
}
