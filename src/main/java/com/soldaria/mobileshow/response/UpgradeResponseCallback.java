package com.soldaria.mobileshow.response;

import com.google.gson.Gson;
import com.soldaria.mobileshow.bean.UpgradeDao;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Callback producing an UpgradeDao from the response.
 */
public abstract class UpgradeResponseCallback extends Callback<UpgradeDao> {

    @Override
    public UpgradeDao parseNetworkResponse(Response response) {
        return parseDao(response);
    }

    /**
     * The body is consumed here and cannot be read again; on IOException an unchecked exception
     * wrapping it is thrown.
     */
    public UpgradeDao parseDao(Response response) {
        String outStr;
        UpgradeDao dao = null;
        try {
            outStr = response.body().string();
            Gson ser = new Gson();
            dao = ser.fromJson(outStr, UpgradeDao.class);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return dao;
    }
}
