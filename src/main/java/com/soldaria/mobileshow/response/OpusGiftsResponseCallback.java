package com.soldaria.mobileshow.response;

import com.google.gson.Gson;
import com.soldaria.mobileshow.bean.OpusGiftsDao;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Callback producing an OpusGiftsDao from the response.
 */
public abstract class OpusGiftsResponseCallback extends Callback<OpusGiftsDao> {

    @Override
    public OpusGiftsDao parseNetworkResponse(Response response) {
        return parseDao(response);
    }

    /**
     * Consumes the body as a string, which OkHttp allows only once; on IOException prints the
     * trace and rethrows it wrapped in an unchecked exception.
     */
    public OpusGiftsDao parseDao(Response response) {
        String outStr;
        OpusGiftsDao dao = null;
        try {
            outStr = response.body().string();
            Gson ser = new Gson();
            dao = ser.fromJson(outStr, OpusGiftsDao.class);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return dao;
    }
}
