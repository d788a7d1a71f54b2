/*
 * Reacts to a password-login result for LoginAct. On success it sets RESULT_OK, shows a toast,
 * broadcasts the local "mobileshow.recivers.login" action and finishes. On error it shows the
 * exception's message, or a fixed failure text when there is none. Neither path does anything once
 * the activity is finishing.
 */
package com.soldaria.mobileshow.act;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.soldaria.mobileshow.bean.UserDao;
import com.soldaria.mobileshow.utils.ToastUtils;

import okhttp3.Call;

class LoginCallback implements com.soldaria.mobileshow.service.LoginCallback {
	final LoginAct activity;
	
	LoginCallback(LoginAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoginSuccess(UserDao user) {
		if (!activity.isFinishing()) {
			// 设置返回值
			activity.setResult(Activity.RESULT_OK);
			ToastUtils.show(activity, "登录成功~！");
			LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(new Intent("mobileshow.recivers.login"));
			activity.finish();
		}
	}

	@Override
	public void onLoginError(Call call, Exception e) {
		if (!activity.isFinishing()) {
			if (e != null && !TextUtils.isEmpty(e.getMessage()))
				ToastUtils.show(activity, e.getMessage());
			else 
				ToastUtils.show(activity, "登录失败~！");
		}

	}
}
