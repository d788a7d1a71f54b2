package com.soldaria.mobileshow.response;

import com.google.gson.Gson;
import com.soldaria.mobileshow.bean.ZoneDao;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Callback producing a ZoneDao from the response.
 */
public abstract class ZoneResponseCallback extends Callback<ZoneDao> {

    @Override
    public ZoneDao parseNetworkResponse(Response response) {
        return parseDao(response);
    }

    /**
     * The body is consumed here and cannot be read again; an IOException is rethrown as a
     * RuntimeException so the request is reported as failed.
     */
    public ZoneDao parseDao(Response response) {
        String outStr;
        ZoneDao dao = null;
        try {
            outStr = response.body().string();
            Gson ser = new Gson();
            dao = ser.fromJson(outStr, ZoneDao.class);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return dao;
    }
}
