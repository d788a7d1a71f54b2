/*
 * Reports login results on QybNative's outer activity. On success it shows a toast and calls the
 * activity's onLoginSuccess; on error it shows the exception's message, or a fixed failure text.
 * Both do nothing once the activity is finishing.
 */
package com.soldaria.mobileshow.act;

import android.text.TextUtils;

import com.soldaria.mobileshow.bean.UserDao;
import com.soldaria.mobileshow.service.LoginCallback;
import com.soldaria.mobileshow.utils.ToastUtils;

import okhttp3.Call;

class LoginCallback2 implements LoginCallback {
	final QybNative owner;

	LoginCallback2(QybNative qybNative) {
		this.owner = qybNative;
	}

	@Override
	public void onLoginSuccess(UserDao user) {
		if (!owner.outer.isFinishing()) {
			ToastUtils.showShort(owner.outer, "登录成功~！");
			owner.outer.onLoginSuccess();
		}
	}

	@Override
	public void onLoginError(Call call, Exception exc) {
		if (!owner.outer.isFinishing()) {
			// A null exception or an empty message falls back to the fixed failure text.
			if (exc != null && !TextUtils.isEmpty(exc.getMessage())) {
				ToastUtils.showShort(owner.outer, exc.getMessage());
			} else {
				ToastUtils.showShort(owner.outer, "登录失败~！");
			}
		}
	}


}
