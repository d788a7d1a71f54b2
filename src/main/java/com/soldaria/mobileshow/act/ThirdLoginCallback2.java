/*
 * Completes a third-party login for QybNative's activity. The activity's loggingIn flag is set
 * while the request runs and cleared on error or completion. On a "0" status with a user, it first
 * wipes any existing session, then stores the returned account together with profile fields from
 * the ModelThirldLogin. It then broadcasts a local login event, shows a success toast, posts the
 * user on EventBus when apply is 1, and finally calls onLoginSuccess.
 */
package com.soldaria.mobileshow.act;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.soldaria.mobileshow.MSApplication;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.bean.ModelThirldLogin;
import com.soldaria.mobileshow.bean.UserAccount;
import com.soldaria.mobileshow.bean.UserDao;
import com.soldaria.mobileshow.response.UserResponseCallback;
import com.soldaria.mobileshow.utils.AppConfigPrefs;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import okhttp3.Call;
import okhttp3.Request;

class ThirdLoginCallback2 extends UserResponseCallback {
    final QybNative outer;
    /**
     * The server reply supplies only the account and uid here; the login type, avatar URL, gender,
     * open id and nickname all come from this object.
     */
    final ModelThirldLogin login;

    ThirdLoginCallback2(QybNative mthis, ModelThirldLogin login) {
        this.outer = mthis;
        this.login = login;
    }

    @Override
    public void onError(Call call, Exception e) {
        LogUtils.debug(outer.activity.TAG, "onError");
        // loggingIn is cleared here as well as in onAfter.
        outer.activity.loggingIn = false;
    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
        outer.activity.loggingIn = true;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        outer.activity.loggingIn = false;
    }

    @Override
    public void onResponse(UserDao results) {
        handleLoginResult(results);
    }

    public void handleLoginResult(UserDao results) {
        if (results != null) {
            if (results.status.equals("0") && results.user != null) {
                // clear the previous session first
                if (SessionManager.getInstance(MSApplication.getInstance()).isLoggedIn()) {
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
                }

                SessionManager.getInstance(MSApplication.getInstance()).setAccount(results.user);
                SessionManager.getInstance(MSApplication.getInstance()).setUid(results.user.id);
                // The third-party fields are written after loggedIn becomes true, and the
                // thirdLogin flag set last marks the session as a third-party one.
                SessionManager.getInstance(MSApplication.getInstance()).setLoggedIn(true);

                SessionManager.getInstance(MSApplication.getInstance()).setLoginType(login.loginType);
                SessionManager.getInstance(MSApplication.getInstance()).setHeadUrl(login.headimgurl);
                SessionManager.getInstance(MSApplication.getInstance()).setGender(login.gender);
                SessionManager.getInstance(MSApplication.getInstance()).setOpenId(login.openId);
                SessionManager.getInstance(MSApplication.getInstance()).setNickname(login.nickname);
                SessionManager.getInstance(MSApplication.getInstance()).setThirdLogin(true);


                // Local receivers of the login action hear about the new session before the
                // success toast and before onLoginSuccess runs.
                Intent loginIntent = new Intent("mobileshow.recivers.login");
                LocalBroadcastManager.getInstance(this.outer.activity.getApplication()).sendBroadcast(loginIntent);

                ToastUtils.show(this.outer.activity.getApplication(), this.outer.activity.getString(R.string.login_success));

                // Only an apply value of 1 sends the user object to EventBus subscribers; any
                // other value skips it.
                if (results.user.apply == 1) {
                    EventBus.getDefault().post(results.user);
                }

                this.outer.activity.onLoginSuccess();
            } else {
                // A non-"0" status or a missing user shows the failure toast, while a null body
                // does nothing.
                ToastUtils.show(this.outer.activity.getApplication(), this.outer.activity.getString(R.string.login_failure));
            }
        }
    }
}
