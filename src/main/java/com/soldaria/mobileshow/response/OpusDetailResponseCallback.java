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
     * Consumes the body as a string, which OkHttp allows only once; returns null on IOException
     * after printing the trace.
     */
    public OpusDetailDao parseDao(Response response) {
        String outStr;
        OpusDetailDao dao = null;
        try {
            outStr = response.body().string();
            Gson ser = new Gson();
            dao = ser.fromJson(outStr, OpusDetailDao.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return dao;
    }
}
