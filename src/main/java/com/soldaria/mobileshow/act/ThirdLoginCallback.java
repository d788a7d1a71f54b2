/*
 * Completes a third-party login for LoginAct. On a reply with status "0" and a user, it stores the
 * account and uid from the reply, plus the provider's login type, head image, gender, openId and
 * nickname, in SessionManager. It then marks the session as logged in and third-party, broadcasts
 * "mobileshow.recivers.login", shows a toast, posts the user on EventBus when apply is 1, and
 * finishes the activity. Any other non-null reply shows a failure toast, and a null reply does
 * nothing.
 */
package com.soldaria.mobileshow.act;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.soldaria.mobileshow.MSApplication;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.bean.ModelThirldLogin;
import com.soldaria.mobileshow.bean.UserDao;
import com.soldaria.mobileshow.response.UserResponseCallback;
import com.soldaria.mobileshow.utils.ToastUtils;

import de.greenrobot.event.EventBus;
import okhttp3.Call;
import okhttp3.Request;

class ThirdLoginCallback extends UserResponseCallback {
	final LoginAct activity;
	final ModelThirldLogin login;
	
	ThirdLoginCallback(LoginAct activity, ModelThirldLogin login) {
		this.activity = activity;
		this.login = login;
	}
	
	public void handleLoginResult(UserDao user) {
		if (user != null) {
			// Success needs both status "0" and a user object; a reply with status "0" but no user
			// counts as a failure.
			if (user.status.equals("0") && user.user != null) {
				// Account and uid come from the server reply; the profile fields come from the
				// login model passed to the constructor.
				SessionManager.getInstance(MSApplication.getInstance()).setAccount(user.user);
				SessionManager.getInstance(MSApplication
						.getInstance()).setUid(user.user.id);
				SessionManager.getInstance(MSApplication
						.getInstance()).setLoggedIn(true);
				SessionManager.getInstance(MSApplication
						.getInstance()).setLoginType(login.loginType);
				SessionManager.getInstance(MSApplication
						.getInstance()).setHeadUrl(login.headimgurl);
				SessionManager.getInstance(MSApplication
						.getInstance()).setGender(login.gender);
				SessionManager.getInstance(MSApplication
						.getInstance()).setOpenId(login.openId);
				SessionManager.getInstance(MSApplication.getInstance())
						.setNickname(login.nickname);
				SessionManager.getInstance(MSApplication.getInstance())
						.setThirdLogin(true);
				// The broadcast is sent after the session is written, so receivers such as
				// LoginFinishReceiver, which check isLoggedIn, see the new state.
				LocalBroadcastManager
						.getInstance(activity.getApplication())
						.sendBroadcast(new Intent("mobileshow.recivers.login"));
				ToastUtils.show(activity.getApplication(), activity
						.getString(R.string.register_success));
				// Only users whose apply is 1 are posted to EventBus subscribers.
				if(user.user.apply==1){
					EventBus.getDefault().post(user.user);
				}
				activity.finish();
			} else {
				ToastUtils.show(activity.getApplication(),
						activity.getString(R.string.login_fail2));
			}
		}
	}
	@Override
	public void onAfter() {
		super.onAfter();
		activity.loggingIn = false;
	}
	
	@Override
	public void onBefore(Request request) {
		// loggingIn is raised before the base class's onBefore runs, and it is cleared in both
		// onAfter and onError.
		activity.loggingIn = true;
		super.onBefore(request);
	}
	@Override
	public void onError(Call call, Exception e) {
		activity.loggingIn = false;
		if (!call.isCanceled())
			ToastUtils.show(activity.getApplication(),
					activity.getString(R.string.login_fail2));
	}
	@Override
	public void onResponse(UserDao user) {
		handleLoginResult(user);
	}
}
