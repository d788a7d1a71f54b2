package com.soldaria.mobileshow.response;

import com.google.gson.Gson;
import com.soldaria.mobileshow.bean.RechargeRecordBeanDao;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Callback producing a RechargeRecordBeanDao from the response.
 */
public abstract class RechargeRecordResponseCallback extends Callback<RechargeRecordBeanDao> {

    @Override
    public RechargeRecordBeanDao parseNetworkResponse(Response response) {
        return parseDao(response);
    }

    /**
     * Consumes the body as a string, which OkHttp allows only once; an IOException is rethrown
     * unchecked so the callback's error path handles it.
     */
    public RechargeRecordBeanDao parseDao(Response response) {
        String outStr;
        RechargeRecordBeanDao dao = null;
        try {
            outStr = response.body().string();
            Gson ser = new Gson();
            dao = ser.fromJson(outStr, RechargeRecordBeanDao.class);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return dao;
    }
}
