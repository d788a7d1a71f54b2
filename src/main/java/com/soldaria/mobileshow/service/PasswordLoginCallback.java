/*
 * Turns the password-login response into session state and passes the result to the caller's
 * LoginCallback, which may be null. A response with a user records the sign-in with analytics,
 * stores the account, uid, mobile and password, and marks the session as not a third-party login
 * before reporting success. A response without a user reports its result text as an error, and a
 * null response reports an error with both arguments null.
 */
package com.soldaria.mobileshow.service;

import com.umeng.analytics.MobclickAgent;
import com.soldaria.mobileshow.MSApplication;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.bean.UserDao;
import com.soldaria.mobileshow.response.UserResponseCallback;

import okhttp3.Call;
import okhttp3.Request;

final class PasswordLoginCallback extends UserResponseCallback {
    final String mobile;
    final String password;
    final LoginCallback listener;

    PasswordLoginCallback(LoginCallback listener, String mobile, String password) {
        this.listener = listener;
        this.mobile = mobile;
        this.password = password;
    }

    public void handleLoginResult(UserDao response) {
        if (response != null) {
            if (response.user != null) {
                MobclickAgent.onProfileSignIn(response.user.id);
                // The session is written before the listener runs, so listener code already sees
                // the logged-in state.
                SessionManager.getInstance(MSApplication.getInstance()).setAccount(response.user);
                SessionManager.getInstance(MSApplication.getInstance()).setUid(response.user.id);
                SessionManager.getInstance(MSApplication.getInstance()).setMobile(mobile);
                SessionManager.getInstance(MSApplication.getInstance()).setPassword(password);
                SessionManager.getInstance(MSApplication.getInstance()).setLoggedIn(true);
                SessionManager.getInstance(MSApplication.getInstance()).setThirdLogin(false);
                if (listener != null) {
                    listener.onLoginSuccess(response);
                }
            } else {
                if (listener != null) {
                    // No call object is available here, so call is null and the server's result
                    // text becomes the exception message.
                    listener.onLoginError(null, new Exception(response.result));
                }
            }

        } else {
            if (listener != null) {
                listener.onLoginError(null, null);
            }
        }
    }

    @Override
    public void onAfter() {
        super.onAfter();

    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);

    }

    @Override
    public void onError(Call call, Exception e) {
        // Transport and parsing failures arrive here with the real call, unlike the null call from
        // handleLoginResult.
        if (listener != null) {
            listener.onLoginError(call, e);
        }
    }

    @Override
    public void onResponse(UserDao response) {
        handleLoginResult(response);
    }
}
