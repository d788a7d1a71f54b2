package com.soldaria.mobileshow.response;

import com.google.gson.Gson;
import com.soldaria.mobileshow.bean.PhotoBeanDao;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Callback producing a PhotoBeanDao from the response.
 */
public abstract class PhotoResponseCallback extends Callback<PhotoBeanDao> {

    @Override
    public PhotoBeanDao parseNetworkResponse(Response response) {
        return parseDao(response);
    }

    /**
     * Consumes the body as a string, which OkHttp allows only once; an IOException is rethrown
     * unchecked so the request is reported as failed.
     */
    public PhotoBeanDao parseDao(Response response) {
        String outStr;
        PhotoBeanDao dao = null;
        try {
            outStr = response.body().string();
            Gson ser = new Gson();
            dao = ser.fromJson(outStr, PhotoBeanDao.class);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return dao;
    }
}
