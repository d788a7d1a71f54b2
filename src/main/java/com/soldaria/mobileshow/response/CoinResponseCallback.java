package com.soldaria.mobileshow.response;

import com.google.gson.Gson;
import com.soldaria.mobileshow.bean.CoinBeanDao;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Callback producing a CoinBeanDao; parseNetworkResponse below delegates to parseDao.
 */
public abstract class CoinResponseCallback  extends Callback<CoinBeanDao> {

    /**
     * Consumes the body as a string, which OkHttp allows only once; on IOException prints the
     * trace and rethrows it unchecked, so the request takes the error path.
     */
    public CoinBeanDao parseDao(Response response) {
        String outStr;
        CoinBeanDao dao = null;
        try {
            outStr = response.body().string();
            Gson ser = new Gson();
            dao = ser.fromJson(outStr, CoinBeanDao.class);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return dao;
    }

    @Override
    public CoinBeanDao parseNetworkResponse(Response response)
    {
        return parseDao(response);
    }
}
