package com.soldaria.mobileshow.response;

import com.google.gson.Gson;
import com.soldaria.mobileshow.bean.SearchBeanDao;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Callback producing a SearchBeanDao from the response.
 */
public abstract class SearchResponseCallback extends Callback<SearchBeanDao> {

    @Override
    public SearchBeanDao parseNetworkResponse(Response response) {
        return parseDao(response);
    }

    /**
     * Consumes the body as a string, which OkHttp allows only once; an IOException is rethrown
     * wrapped in a RuntimeException so the request is reported through the error path.
     */
    public SearchBeanDao parseDao(Response response) {
        String outStr;
        SearchBeanDao dao = null;
        try {
            outStr = response.body().string();
            Gson ser = new Gson();
            dao = ser.fromJson(outStr, SearchBeanDao.class);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return dao;
    }
}
