/*
 * Reports the result of a login started through LogoutTask to the activity reached as
 * outer.qybNative.outer. Both outcomes show a toast, and success also calls onLoginSuccess. Both
 * paths do nothing once that activity is finishing.
 */
package com.soldaria.mobileshow.act;

import android.text.TextUtils;

import com.soldaria.mobileshow.bean.UserDao;
import com.soldaria.mobileshow.service.LoginCallback;
import com.soldaria.mobileshow.utils.ToastUtils;

import okhttp3.Call;

class LoginCallback3 implements LoginCallback {
	final LogoutTask outer;

	LoginCallback3(LogoutTask outer) {
		this.outer = outer;
	}

	@Override
	public void onLoginSuccess(UserDao data) {
		if (outer.qybNative.outer.isFinishing()) {
            return;
        }
        ToastUtils.show(outer.qybNative.outer, "登录成功~！");
        
        this.outer.qybNative.outer.onLoginSuccess();
    }

    @Override
    public void onLoginError(Call call, Exception e) {
    	if (outer.qybNative.outer.isFinishing()) {
            return;
        }
        // Falls back to a fixed text when the exception is null or its message is empty.
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            ToastUtils.show(outer.qybNative.outer, e.getMessage());
        } else {
            ToastUtils.show(outer.qybNative.outer, "登录失败~！");
        }
    }
}
