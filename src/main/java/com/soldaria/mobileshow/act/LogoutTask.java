/*
 * Clears the stored session and, if a mobile number and password were saved, logs in again with
 * them. The credentials are read before anything is cleared, because setPassword(null) and
 * setMobile(null) wipe the same session values the login call needs.
 */
package com.soldaria.mobileshow.act;

import android.text.TextUtils;

import com.soldaria.mobileshow.MSApplication;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.service.LoginApi;
import com.soldaria.mobileshow.utils.AppConfigPrefs;

/**
 * 退出后重新登录
 */
class LogoutTask implements Runnable {
    final QybNative qybNative;

    LogoutTask(QybNative qybNative) {

        this.qybNative = qybNative;
    }

    @Override
    public void run() {
        // This read must stay above the clearing block; otherwise both values would be null and no
        // login would be sent.
        String mobileText = SessionManager.getInstance(MSApplication.getInstance()).getMobile();
        String passwordText = SessionManager.getInstance(MSApplication.getInstance()).getPassword();

        // Session fields are cleared only when the session reports being logged in. Otherwise they
        // are left as they are, although the re-login below still runs.
        if (SessionManager.getInstance(MSApplication.getInstance()).isLoggedIn()) {
            // The ignore-update time is reset to 0 only on this path.
            AppConfigPrefs.setIgnoreUpdateTime(MSApplication.getInstance(), 0);
            SessionManager.getInstance(MSApplication.getInstance()).setPassword(null);
            SessionManager.getInstance(MSApplication.getInstance()).setMobile(null);
            SessionManager.getInstance(MSApplication.getInstance()).setAccount(null);
            SessionManager.getInstance(MSApplication.getInstance()).setUid(null);
            SessionManager.getInstance(MSApplication.getInstance()).setLoggedIn(false);
            SessionManager.getInstance(MSApplication.getInstance()).setOpenId(null);
            SessionManager.getInstance(MSApplication.getInstance()).setLoginType(null);
            SessionManager.getInstance(MSApplication.getInstance()).setHeadUrl(null);
            SessionManager.getInstance(MSApplication.getInstance()).setGender(null);
            SessionManager.getInstance(MSApplication.getInstance()).setNickname(null);
            SessionManager.getInstance(MSApplication.getInstance()).setThirdLogin(false);

        }


        // Both values must be non-empty; for example, an account saved without a password skips
        // the re-login.
        if (!TextUtils.isEmpty(mobileText) && !TextUtils.isEmpty(passwordText)) {

            // LoginCallback3 handles the result and receives this task.
            LoginApi.postLogin(qybNative.outer, mobileText, passwordText, new LoginCallback3(this));

        }

    }
}
