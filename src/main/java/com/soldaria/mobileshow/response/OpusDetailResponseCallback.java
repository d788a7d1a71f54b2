package com.soldaria.mobileshow.response;

import com.google.gson.Gson;
import com.soldaria.mobileshow.bean.OpusDetailDao;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Callback producing an OpusDetailDao from the response.
 */
public abstract class OpusDetailResponseCallback extends Callback<OpusDetailDao> {

    @Override
    public OpusDetailDao parseNetworkResponse(Response response) {
        return parseDao(response);
    }

    /**
     * Consumes the body as a string, which OkHttp allows only once; an IOException is rethrown
     * unchecked so the request fails instead of delivering null.
     */
    public OpusDetailDao parseDao(Response response) {
        String outStr;
        OpusDetailDao dao = null;
        try {
            outStr = response.body().string();
            Gson ser = new Gson();
            dao = ser.fromJson(outStr, OpusDetailDao.class);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return dao;
    }
}
