/*
 * Handles the result of a report request for ReportAct. Status "0" sets result code -1, finishes
 * the activity and shows successMessage. Anything else, a null response included, shows
 * failMessage, as does a failure that is not a cancellation. onBefore and onAfter only log after
 * running the base behavior.
 */
package com.soldaria.mobileshow.act;

import com.soldaria.mobileshow.bean.MessageBean;
import com.soldaria.mobileshow.response.MessageResponseCallback;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Request;

class ReportCallback extends MessageResponseCallback {
    final ReportAct activity;

    ReportCallback(final ReportAct activity) {
        this.activity = activity;
    }

	@Override
	public void onError(Call call, Exception e) {
		if (!call.isCanceled())
			ToastUtils.show(activity, activity.failMessage);
	}

	@Override
	public void onResponse(MessageBean response) {
		handleResponse(response);
    }

    public void handleResponse(MessageBean response) {
        if (response != null  && "0".equals(response.status)) {
            // -1 equals Activity.RESULT_OK, so the activity that started this one sees success.
            activity.setResult(-1);
            activity.finish();
            ToastUtils.show(activity, activity.successMessage);
        } else {
            ToastUtils.show(activity, activity.failMessage);
        }
    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
        // TAG is reached through the activity instance.
        LogUtils.debug(activity.TAG, "onStart");
    }

    @Override
    public void onAfter() {
        super.onAfter();
        LogUtils.debug(activity.TAG, "onAfter");
    }
}
