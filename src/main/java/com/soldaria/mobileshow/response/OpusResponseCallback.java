package com.soldaria.mobileshow.response;

import com.google.gson.Gson;
import com.soldaria.mobileshow.bean.OpusDao;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Callback producing an OpusDao from the response.
 */
public abstract class OpusResponseCallback extends Callback<OpusDao> {

    @Override
    public OpusDao parseNetworkResponse(Response response) {
        return parseDao(response);
    }

    /**
     * The body is consumed here and cannot be read again; an IOException is rethrown unchecked so
     * that the error path is taken.
     */
    public OpusDao parseDao(Response response) {
        String outStr;
        OpusDao dao = null;
        try {
            outStr = response.body().string();
            Gson ser = new Gson();
            dao = ser.fromJson(outStr, OpusDao.class);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return dao;
    }
}
