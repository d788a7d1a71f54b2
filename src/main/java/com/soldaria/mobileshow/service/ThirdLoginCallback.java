/*
 * Applies the third-party login response to the session, and shows a toast when the request fails
 * without having been cancelled. onBefore and onAfter set and clear the session's pending flag
 * around the request. For any non-null response, an existing login is cleared first. Then, when
 * status is "0" and a user is present, the account and the profile fields from the request model
 * are stored and the session is marked as a third-party login. A user whose apply value is 1 is
 * also posted on the default EventBus.
 */
package com.soldaria.mobileshow.service;

import de.greenrobot.event.EventBus;
import com.umeng.analytics.MobclickAgent;
import com.soldaria.mobileshow.MSApplication;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.bean.ModelThirldLogin;
import com.soldaria.mobileshow.bean.UserAccount;
import com.soldaria.mobileshow.bean.UserDao;
import com.soldaria.mobileshow.response.UserResponseCallback;
import com.soldaria.mobileshow.utils.AppConfigPrefs;
import com.soldaria.mobileshow.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Request;

final class ThirdLoginCallback extends UserResponseCallback {
    /**
     * The request model whose profile fields are copied into the session after a successful login.
     */
    final ModelThirldLogin login;

    ThirdLoginCallback(ModelThirldLogin model) {
        this.login = model;
    }

    public void handleThirdLoginResult(UserDao response) {
        if (response != null) {
            // 第三方登录前要先登出
            if (SessionManager.getInstance(MSApplication.getInstance()).isLoggedIn()) {
                // The saved ignore-update time is reset to 0 together with the session fields.
                AppConfigPrefs.setIgnoreUpdateTime(MSApplication.getInstance(), 0);
                SessionManager.getInstance(MSApplication.getInstance()).setPassword(null);
                SessionManager.getInstance(MSApplication.getInstance()).setMobile(null);
                SessionManager.getInstance(MSApplication.getInstance()).setAccount((UserAccount) null);
                SessionManager.getInstance(MSApplication.getInstance()).setUid(null);
                SessionManager.getInstance(MSApplication.getInstance()).setLoggedIn(false);
                SessionManager.getInstance(MSApplication.getInstance()).setOpenId(null);
                SessionManager.getInstance(MSApplication.getInstance()).setLoginType(null);
                SessionManager.getInstance(MSApplication.getInstance()).setHeadUrl(null);
                SessionManager.getInstance(MSApplication.getInstance()).setGender(null);
                SessionManager.getInstance(MSApplication.getInstance()).setNickname(null);
                SessionManager.getInstance(MSApplication.getInstance()).setThirdLogin(false);
                // The analytics profile is signed off only when a session existed.
                MobclickAgent.onProfileSignOff();
            }
            // status must not be null here, because equals is called on it; "0" marks success.
            if (response.status.equals("0") && response.user != null) {
                MobclickAgent.onProfileSignIn(response.user.id);
                SessionManager.getInstance(MSApplication.getInstance()).setAccount(response.user);
                SessionManager.getInstance(MSApplication.getInstance()).setUid(response.user.id);
                SessionManager.getInstance(MSApplication.getInstance()).setLoggedIn(true);
                SessionManager.getInstance(MSApplication.getInstance()).setOpenId(login.openId);
                SessionManager.getInstance(MSApplication.getInstance()).setLoginType(login.loginType);
                SessionManager.getInstance(MSApplication.getInstance()).setHeadUrl(login.headimgurl);
                SessionManager.getInstance(MSApplication.getInstance()).setGender(login.gender);
                SessionManager.getInstance(MSApplication.getInstance()).setNickname(login.nickname);
                SessionManager.getInstance(MSApplication.getInstance()).setThirdLogin(true);
                // Only users with apply equal to 1 are posted to EventBus subscribers; other users
                // are stored without an event.
                if(response.user.apply == 1) {
                    EventBus.getDefault().post(response.user);
                }
            }

        }
    }

    @Override
    public void onAfter() {
        super.onAfter();
        // Clears the pending flag that onBefore set, once the request has finished.
        SessionManager.getInstance(MSApplication.getInstance()).setPending(false);
    }

    @Override
    public void onBefore(Request request) {
        SessionManager.getInstance(MSApplication.getInstance()).setPending(true);
        super.onBefore(request);
    }

    @Override
    public void onError(Call call, Exception e) {
        // A cancelled call gives no toast, so cancelling by tag stays silent.
        if (!call.isCanceled())
            ToastUtils.show(MSApplication.getInstance(), R.string.login_fail2);
    }

    @Override
    public void onResponse(UserDao response) {
        handleThirdLoginResult(response);
    }
}
