/*
 * Drives the splash screen's timed steps through message codes. Message 1 tries an automatic login
 * from saved prefs and schedules message 2 three seconds later. Message 2 opens the guide for a
 * new version code and MainActivity otherwise, and message 100 just finishes.
 */
package com.soldaria.mobileshow.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.soldaria.mobileshow.bean.ModelThirldLogin;
import com.soldaria.mobileshow.service.LoginApi;

class WelcomeHandler extends Handler{
	final WelcomeActivity activity;
	WelcomeHandler(WelcomeActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Third-party login is used only when every saved profile field is present. Otherwise
			// a saved mobile and password fall back to normal login, and with neither, nothing is
			// sent.
			if (activity.prefs.isThirdLogin()
					&& !TextUtils.isEmpty(activity.prefs.getHeadUrl())
					&& !TextUtils.isEmpty(activity.prefs.getOpenId())
					&& !TextUtils.isEmpty(activity.prefs.getLoginType())
					&& !TextUtils.isEmpty(activity.prefs.getGender())
					&& !TextUtils.isEmpty(activity.prefs.getNickname())) {
				ModelThirldLogin model = new ModelThirldLogin();
				model.gender = activity.prefs.getGender();
				model.loginType = activity.prefs.getLoginType();
				model.headimgurl = activity.prefs.getHeadUrl();
				model.nickname = activity.prefs.getNickname();
				model.openId = activity.prefs.getOpenId();
				LoginApi.postThirdLogin(activity.getApplicationContext(), model);
			} else {
				if (!TextUtils.isEmpty(activity.prefs.getMobile())
						&& !TextUtils.isEmpty(activity.prefs.getPassword())) {
					LoginApi.postLogin(activity.getApplicationContext(),
							activity.prefs.getMobile(), activity.prefs.getPassword(), null);
				}
			}
			sendEmptyMessageDelayed(2, 3000L);
			
			break;
		case 2:
			activity.statusText.setText("初始化成功!   ");
			// The new version code is saved before the guide opens, so the guide shows once per
			// version; for example, an update from code 5 to 6 shows it once.
			if(activity.prefs.getVersionCode() != activity.prefs.getLastVersion()){
				activity.prefs.notifyLastVersion(activity.prefs.getVersionCode());
				activity.startActivity(new Intent(activity, StudyActivity.class));
			}else{
				activity.startActivity(new Intent(activity, MainActivity.class));
			}
			activity.finish();
			break;
		case 100:
			activity.finish();
			break;
		default:
			break;
		}
	}

}
