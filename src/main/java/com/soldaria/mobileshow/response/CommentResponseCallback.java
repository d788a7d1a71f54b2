package com.soldaria.mobileshow.response;

import com.google.gson.Gson;
import com.soldaria.mobileshow.bean.CommentDao;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Callback producing a CommentDao from the response.
 */
public abstract class CommentResponseCallback extends Callback<CommentDao> {

    @Override
    public CommentDao parseNetworkResponse(Response response) {
        return parseDao(response);
    }

    /**
     * The body is consumed here and cannot be read again; an IOException is rethrown
     * unchecked after printing the trace, so the request takes the error path.
     */
    public CommentDao parseDao(Response response) {
        String outStr;
        CommentDao dao = null;
        try {
            outStr = response.body().string();
            Gson ser = new Gson();
            dao = ser.fromJson(outStr, CommentDao.class);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return dao;
    }
}
