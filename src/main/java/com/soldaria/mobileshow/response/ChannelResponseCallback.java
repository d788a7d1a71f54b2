package com.soldaria.mobileshow.response;

import com.google.gson.Gson;
import com.soldaria.mobileshow.bean.ChannelDao;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Callback producing a ChannelDao from the response.
 */
public abstract class ChannelResponseCallback extends Callback<ChannelDao> {

    @Override
    public ChannelDao parseNetworkResponse(Response response) {
        return parseDao(response);
    }

    /**
     * The body is consumed here and cannot be read again; an IOException is rethrown
     * unchecked after printing the trace, so the request takes the error path.
     */
    public ChannelDao parseDao(Response response) {
        String outStr;
        ChannelDao dao = null;
        try {
            outStr = response.body().string();
            Gson ser = new Gson();
            dao = ser.fromJson(outStr, ChannelDao.class);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return dao;
    }
}
