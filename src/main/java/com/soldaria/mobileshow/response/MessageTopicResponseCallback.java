package com.soldaria.mobileshow.response;

import com.google.gson.Gson;
import com.soldaria.mobileshow.bean.MessageTopicBean;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Callback producing a MessageTopicBean from the response.
 */
public abstract class MessageTopicResponseCallback extends Callback<MessageTopicBean> {

    @Override
    public MessageTopicBean parseNetworkResponse(Response response) {
        return parseDao(response);
    }

    /**
     * Consumes the body as a string, which OkHttp allows only once; on IOException prints the
     * trace and rethrows it unchecked, so the request takes the error path.
     */
    public MessageTopicBean parseDao(Response response) {
        String outStr;
        MessageTopicBean dao = null;
        try {
            outStr = response.body().string();
            Gson ser = new Gson();
            dao = ser.fromJson(outStr, MessageTopicBean.class);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return dao;
    }
}
