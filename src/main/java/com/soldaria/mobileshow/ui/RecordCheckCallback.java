/*
 * Handles the server check that runs before camera recording; on success it closes the popup and
 * starts MediaRecorderActivity.
 */
package com.soldaria.mobileshow.ui;

import android.content.Intent;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.MessageBean;
import com.soldaria.mobileshow.response.MessageResponseCallback;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.yixia.camera.demo.ui.record.MediaRecorderActivity;

import okhttp3.Call;
import okhttp3.Request;

class RecordCheckCallback extends MessageResponseCallback {
	final MainActivity activity;

	RecordCheckCallback(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * onBefore and onAfter are left empty, so this request sets no loading state.
	 */
	public void onBefore(Request request) {
	}

	public void onAfter() {
	}

	public void handleCheckResult(MessageBean messageBean) {
		// Only status "0" continues; any other status or a null response leaves the screen
		// unchanged with no message.
		if (messageBean != null && "0".equals(messageBean.status)) {
			if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
				activity.popupWindow.dismiss();
			}
			Intent intent = new Intent(activity, MediaRecorderActivity.class);
			// The max and min recording lengths come from getCountdownMillis with true and false,
			// and promptStatus is passed through from the response.
			intent.putExtra("max", activity.getCountdownMillis(true));
			intent.putExtra("min", activity.getCountdownMillis(false));
			intent.putExtra("promptStatus", messageBean.promptStatus);
			activity.startActivity(intent);
		}
	}

	public void onError(Call call, Exception exception) {
		if (!call.isCanceled())
			ToastUtils.show(activity, R.string.networkerro);
	}

	public void onResponse(MessageBean response) {
		handleCheckResult(response);
	}
}
