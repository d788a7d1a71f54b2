package com.soldaria.mobileshow.response;

import com.google.gson.Gson;
import com.soldaria.mobileshow.bean.SqRankDao;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Callback producing a SqRankDao from the response.
 */
public abstract class SqRankResponseCallback extends Callback<SqRankDao> {

    @Override
    public SqRankDao parseNetworkResponse(Response response) {
        return parseDao(response);
    }

    /**
     * The body is consumed here and cannot be read again; an IOException is rethrown unchecked
     * so the request reports an error.
     */
    public SqRankDao parseDao(Response response) {
        String outStr;
        SqRankDao dao = null;
        try {
            outStr = response.body().string();
            Gson ser = new Gson();
            dao = ser.fromJson(outStr, SqRankDao.class);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return dao;
    }
}
