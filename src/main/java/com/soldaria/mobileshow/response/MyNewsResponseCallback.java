package com.soldaria.mobileshow.response;

import com.google.gson.Gson;
import com.soldaria.mobileshow.bean.MyNewsDao;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Callback producing a MyNewsDao from the response.
 */
public abstract class MyNewsResponseCallback extends Callback<MyNewsDao> {

    @Override
    public MyNewsDao parseNetworkResponse(Response response) {
        return parseDao(response);
    }

    /**
     * The body is consumed here and cannot be read again; an IOException is rethrown
     * unchecked after printing the trace, so the request takes the error path.
     */
    public MyNewsDao parseDao(Response response) {
        String outStr;
        MyNewsDao dao = null;
        try {
            outStr = response.body().string();
            Gson ser = new Gson();
            dao = ser.fromJson(outStr, MyNewsDao.class);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return dao;
    }
}
