/*
 * Handles the reply to a password change made while signed in. onBefore sets the activity's
 * loading flag and onAfter clears it, and errors show a failure toast. A status of "0" signs the
 * user out: it clears the credentials and third-party profile fields in SessionManager, posts
 * EventBus events, opens LoginAct and finishes the current activity.
 */
package com.soldaria.mobileshow.act;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.soldaria.mobileshow.MSApplication;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.bean.UserAccount;
import com.soldaria.mobileshow.bean.UserDao;
import com.soldaria.mobileshow.response.UserResponseCallback;
import com.soldaria.mobileshow.utils.AppConfigPrefs;
import com.soldaria.mobileshow.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import okhttp3.Call;
import okhttp3.Request;

class LoginPasswordChangeCallback extends UserResponseCallback {
    final PasswordChangeForLoginAct activity;

    LoginPasswordChangeCallback(PasswordChangeForLoginAct act) {
        this.activity = act;
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtils.show(activity, R.string.password_modify_failed);
    }

    @Override
    public void onBefore(Request request) {
        activity.loading = true;
    }

    @Override
    public void onAfter() {
        activity.loading = false;
    }

    @Override
    public void onResponse(UserDao results) {
        handleLogoutSuccess(results);
    }

    /**
     * Despite its name, this runs after a successful password change. Any other status, or a null
     * body, leaves the session untouched and shows nothing.
     */
    public void handleLogoutSuccess(UserDao results) {
        if (results != null) {
            if ("0".equals(results.status)) {
                // The analytics profile is signed off before any session field is cleared.
                MobclickAgent.onProfileSignOff();
                ToastUtils.show(activity, R.string.password_reset_success);

                // This is the same wipe of update time and session fields that ThirdLoginCallback2
                // does before it replaces an existing session.
                AppConfigPrefs.setIgnoreUpdateTime(activity.getApplicationContext(), 0);
                SessionManager.getInstance(activity.getApplicationContext()).setPassword(null);
                SessionManager.getInstance(activity.getApplicationContext()).setMobile(null);
                SessionManager.getInstance(activity.getApplicationContext()).setAccount((UserAccount) null);
                SessionManager.getInstance(activity.getApplicationContext()).setUid(null);
                SessionManager.getInstance(activity.getApplicationContext()).setLoggedIn(false);
                SessionManager.getInstance(activity.getApplicationContext()).setThirdLogin(false);

                // These fields are cleared through the application instance, while the ones above
                // go through the activity's application context.
                SessionManager.getInstance(MSApplication.getInstance()).setOpenId(null);
                SessionManager.getInstance(MSApplication.getInstance()).setLoginType(null);
                SessionManager.getInstance(MSApplication.getInstance()).setHeadUrl(null);
                SessionManager.getInstance(MSApplication.getInstance()).setGender(null);
                SessionManager.getInstance(MSApplication.getInstance()).setNickname(null);
                SessionManager.getInstance(MSApplication.getInstance()).setThirdLogin(false);

                // Two string events are posted: the logout event before LoginAct starts, and the
                // finish event just before this activity closes itself.
                EventBus.getDefault().post("eventbus.actions.loginout");
                Intent intent = new Intent(activity, LoginAct.class);
                activity.startActivity(intent);

                EventBus.getDefault().post("eventbus.actions.finish");
                activity.finish();
            }
        }
    }
}
