/*
 * Receives the result of LoginApi.postLogin: the parsed user on success, or a call and an
 * exception on failure, and either of those may be null.
 */
package com.soldaria.mobileshow.service;

import com.soldaria.mobileshow.bean.UserDao;

import okhttp3.Call;

public interface LoginCallback {
    void onLoginSuccess(UserDao user);

    void onLoginError(Call call, Exception exception);
}
