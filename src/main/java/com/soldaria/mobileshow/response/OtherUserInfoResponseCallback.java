package com.soldaria.mobileshow.response;

import com.google.gson.Gson;
import com.soldaria.mobileshow.bean.OtherUserInfoDao;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Callback producing an OtherUserInfoDao from the response.
 */
public abstract class OtherUserInfoResponseCallback extends Callback<OtherUserInfoDao> {

    @Override
    public OtherUserInfoDao parseNetworkResponse(Response response) {
        return parseDao(response);
    }

    /**
     * Consumes the body as a string, which OkHttp allows only once; on IOException prints the
     * trace and rethrows it wrapped in a RuntimeException so the request reports an error.
     */
    public OtherUserInfoDao parseDao(Response response) {
        String outStr;
        OtherUserInfoDao dao = null;
        try {
            outStr = response.body().string();
            Gson ser = new Gson();
            dao = ser.fromJson(outStr, OtherUserInfoDao.class);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return dao;
    }
}
