/*
 * Handles the app start-up init request for WelcomeActivity. On success it stores the token,
 * payment settings, init data and ad categories, starts PushService with the chat host and port,
 * and passes the upgrade info to handleUpgrade, which decides when the splash moves on. On failure
 * it retries through the activity's shared retryCount or posts message 100, which finishes the
 * activity after splashDelayMillis.
 */
package com.soldaria.mobileshow.ui;

import android.content.Intent;

import com.soldaria.mobileshow.MSApplication;
import com.soldaria.mobileshow.bean.InitailBean;
import com.soldaria.mobileshow.response.InitailResponseCallback;
import com.soldaria.mobileshow.socketutils.PushService;
import com.soldaria.mobileshow.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Request;

class InitCallback extends InitailResponseCallback {
final WelcomeActivity activity;
InitCallback(WelcomeActivity activity){
	this.activity = activity;
}
public void onResponse(InitailBean response) {
	handleInitResult(response);
}
@Override
public void onError(Call call, Exception e) {
	// retryCount starts at 0 and is read before it grows. Failures at 0, 1 and 2 each retry, and
	// the fourth failure sees 3 and gives up, so at most four requests are made.
	if (activity.retryCount < 3) {
		activity.requestInit();
	} else {
		activity.statusText.setText("初始化失败,即将退出");
		activity.handler.sendEmptyMessageDelayed(100, WelcomeActivity.splashDelayMillis);
	}
	activity.retryCount++;
}
public void handleInitResult(InitailBean response) {
	if (response != null) {
		if ("0".equals(response.status)) {
			LogUtils.info("APP initial success");
			activity.prefs.setToken(response.user_token);
			activity.prefs.setPBean(response.alipay);
			activity.prefs.setWxBean(response.weixinpay);
			activity.prefs.setInitialBean(response);
			activity.advList = response.adCategory;
			activity.cacheAdvertisements(activity.advList);
			Intent service = new Intent(MSApplication.getInstance(),
					PushService.class);
			service.putExtra("showChatURL", response.showChatURL);
			service.putExtra("showChatPort", response.showChatPort);

			activity.startService(service);
			activity.handleUpgrade(response.upgrade);
			LogUtils.error("wel", "response.showChatURL)="+response.showChatURL);
			LogUtils.error("wel", "response.showChatPort="+response.showChatPort);
		} else {
			LogUtils.info("APP initial fail");
			activity.statusText.setText("初始化失败,即将退出");
			activity.handler.sendEmptyMessageDelayed(100, WelcomeActivity.splashDelayMillis);
		}
	} else {
		if (activity.retryCount < 3) {
			activity.requestInit();
		} else {
			activity.statusText.setText("初始化失败,即将退出");
			activity.handler.sendEmptyMessageDelayed(100, WelcomeActivity.splashDelayMillis);
		}
		activity.retryCount++;
	}
}
@Override
public void onAfter() {
}
@Override
public void onBefore(Request request) {
}
}
