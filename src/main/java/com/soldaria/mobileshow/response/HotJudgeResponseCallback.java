package com.soldaria.mobileshow.response;

import com.google.gson.Gson;
import com.soldaria.mobileshow.bean.HotJudgeDao;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Callback producing a HotJudgeDao from the response.
 */
public abstract class HotJudgeResponseCallback extends Callback<HotJudgeDao> {

    @Override
    public HotJudgeDao parseNetworkResponse(Response response) {
        return parseDao(response);
    }

    /**
     * Consumes the body as a string, which OkHttp allows only once; on IOException prints the
     * trace and rethrows it unchecked, so the request takes the error path.
     */
    public HotJudgeDao parseDao(Response response) {
        String outStr;
        HotJudgeDao dao = null;
        try {
            outStr = response.body().string();
            Gson ser = new Gson();
            dao = ser.fromJson(outStr, HotJudgeDao.class);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return dao;
    }
}
