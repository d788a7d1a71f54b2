package com.soldaria.mobileshow.response;

import com.google.gson.Gson;
import com.soldaria.mobileshow.bean.UserDao;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Callback producing a UserDao from the response.
 */
public abstract class UserResponseCallback extends Callback<UserDao> {

    @Override
    public UserDao parseNetworkResponse(Response response) {
        return parseDao(response);
    }

    /**
     * The body can be read only once here; an IOException is rethrown unchecked after printing
     * the trace.
     */
    public UserDao parseDao(Response response) {
        String outStr;
        UserDao dao = null;
        try {
            outStr = response.body().string();
            Gson ser = new Gson();
            dao = ser.fromJson(outStr, UserDao.class);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return dao;
    }
}
