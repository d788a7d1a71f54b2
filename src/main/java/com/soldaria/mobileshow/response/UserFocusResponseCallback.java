package com.soldaria.mobileshow.response;

import com.google.gson.Gson;
import com.soldaria.mobileshow.bean.UserFocusDao;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Callback producing a UserFocusDao from the response.
 */
public abstract class UserFocusResponseCallback extends Callback<UserFocusDao> {

    @Override
    public UserFocusDao parseNetworkResponse(Response response) {
        return parseDao(response);
    }

    /**
     * Consumes the body as a string, which OkHttp allows only once; an IOException is rethrown
     * unchecked so the request is reported as failed.
     */
    public UserFocusDao parseDao(Response response) {
        String outStr;
        UserFocusDao dao = null;
        try {
            outStr = response.body().string();
            Gson ser = new Gson();
            dao = ser.fromJson(outStr, UserFocusDao.class);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return dao;
    }
}
