/*
 * Runs the same avatar-upload flow as the broadcasting variant. A progress dialog on the activity
 * spans the request, status "0" counts as success, and the returned URL becomes the stored head
 * and the circle-cropped avatar image. It sends no local broadcast, so other screens are not told
 * about the new avatar.
 */
package com.soldaria.mobileshow.act;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.MessageBean;
import com.soldaria.mobileshow.dialog.ProgressDialogs;
import com.soldaria.mobileshow.response.MessageResponseCallback;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.privitor.mobile.photowall.CircleTransform;

import okhttp3.Call;
import okhttp3.Request;

class AvatarUploadSimpleCallback extends MessageResponseCallback {

    private final SelfEdtInfoAct activity;

    AvatarUploadSimpleCallback(SelfEdtInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onBefore(Request request) {
        // The dialog is stored on the activity field so onAfter can dismiss it.
        activity.progressDialog= ProgressDialogs.createDialog(activity, "", activity);
        activity.progressDialog.show();
    }

    @Override
    public void onAfter() {
        if (activity.progressDialog != null)
            activity.progressDialog.dismiss();
    }

    @Override
    public void onError(final Call call, final Exception e) {
        // Network failures show the same text as a rejected response in handleResult.
        ToastUtils.show(activity.getApplicationContext(), "\u5934\u50cf\u4e0a\u4f20\u5931\u8d25\uff01");
    }

    public void handleResult(MessageBean response) {
        // A null response or a status other than "0" is treated as failure.
        if (response != null && "0".equals(response.status)) {
            ToastUtils.show(activity.getApplicationContext(), "\u5934\u50cf\u4e0a\u4f20\u6210\u529f\uff01");
            // With an empty URL the success toast still appears, but nothing is saved or loaded.
            if (!TextUtils.isEmpty(response.result)) {
                activity.userManager.setHead(response.result);

                // The placeholder and the error image are the same default drawable, so a failed
                // image load looks the same as having no avatar.
                Glide.with(activity).load(response.result)
                        .placeholder(R.drawable.default_photo_background)
                        .transform(new BitmapTransformation[]{new CircleTransform(activity)})
                        .error(R.drawable.default_photo_background)
                        .into(activity.avatarView);
            }

            LogUtils.debug(activity.TAG, "head: " + response.result);

        } else {
            ToastUtils.show(activity.getApplicationContext(), "\u5934\u50cf\u4e0a\u4f20\u5931\u8d25\uff01");
        }
    }

    @Override
    public void onResponse(MessageBean o) {
        handleResult(o);
    }
}
