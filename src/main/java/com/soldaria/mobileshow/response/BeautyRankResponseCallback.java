package com.soldaria.mobileshow.response;

import com.google.gson.Gson;
import com.soldaria.mobileshow.bean.BeautyRankDao;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Callback producing a BeautyRankDao from the response.
 */
public abstract class BeautyRankResponseCallback extends Callback<BeautyRankDao> {

    @Override
    public BeautyRankDao parseNetworkResponse(Response response) {
        return parseDao(response);
    }

    /**
     * Consumes the body as a string, which OkHttp allows only once; on IOException prints the
     * trace and rethrows it unchecked, so the request takes the error path.
     */
    public BeautyRankDao parseDao(Response response) {
        String outStr;
        BeautyRankDao dao = null;
        try {
            outStr = response.body().string();
            Gson ser = new Gson();
            dao = ser.fromJson(outStr, BeautyRankDao.class);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return dao;
    }
}
