/*
 * Sends a gift from GiftBoxActivity and acts on the result. On success it deducts the sent count
 * from the stored gift data, updates the coin balance, returns RESULT_OK and closes the screen. A
 * shared progress dialog is shown in onBefore and dismissed in onAfter, and failures keep the
 * screen open with a toast.
 */
package com.soldaria.mobileshow.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.soldaria.mobileshow.MSApplication;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.MessageBean;
import com.soldaria.mobileshow.dialog.ProgressDialogs;
import com.soldaria.mobileshow.response.MessageResponseCallback;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Request;

class GiftSendCallback extends MessageResponseCallback {
	final GiftBoxActivity activity;
	final int count;
	GiftSendCallback(GiftBoxActivity activity,int count){
		this.activity = activity;
		this.count = count;
	}

	public void handleResult(MessageBean response) {
		if (response != null) {
			if ("0".equals(response.status)) {
				// Requires giftData to have been set by an earlier page-1 gift list load; for
				// example, usable 10 with count 3 leaves 7.
				activity.giftData.usable-=count;
				activity.userManager.setCoin(response.coin);
				ToastUtils.show(MSApplication.getInstance(),
						activity.getString(R.string.gift_success_tip));
				// RESULT_OK is set before finish so the calling screen receives it as the result
				// of a successful send.
				activity.setResult(Activity.RESULT_OK);
				LogUtils.info(GiftBoxActivity.TAG,
						"send=" + response.message);
				activity.finish();
			} else {
				if (!TextUtils.isEmpty(response.message)) {
					ToastUtils.show(MSApplication.getInstance(),
							response.message);
					LogUtils.info(GiftBoxActivity.TAG,
							"send--失败=" + response.message);
				} else {
					ToastUtils.show(MSApplication.getInstance(),
							activity.getString(R.string.network_err));
					LogUtils.info(GiftBoxActivity.TAG, "send=dddddddd");
				}
			}
		} else {
			ToastUtils.show(MSApplication.getInstance(),
					activity.getString(R.string.network_err));
		}
	}

	@Override
	public void onError(Call call, Exception e) {
		ToastUtils.show(MSApplication.getInstance(),
				activity.getString(R.string.network_err));
	}

	@Override
	public void onAfter() {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
	}

	@Override
	public void onBefore(Request request) {
		LogUtils.info(GiftBoxActivity.TAG, "---send--onBefore");
		// The dialog is created once and stored on the activity, so later sends reuse it.
		if (activity.progressDialog == null) {
			activity.progressDialog = ProgressDialogs
					.createDialog(activity,
							activity.getString(R.string.gift_sending));
		}
		activity.progressDialog.show();
	}

	@Override
	public void onResponse(MessageBean response) {
		handleResult(response);
	}
}
