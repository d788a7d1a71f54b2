package com.soldaria.mobileshow.response;

import com.google.gson.Gson;
import com.soldaria.mobileshow.bean.CampaignBeanDao;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Callback producing a CampaignBeanDao from the response.
 */
public abstract class CampaignResponseCallback extends Callback<CampaignBeanDao> {

    @Override
    public CampaignBeanDao parseNetworkResponse(Response response) {
        return parseDao(response);
    }

    /**
     * Consumes the body as a string, which OkHttp allows only once; on IOException prints the
     * trace and rethrows it unchecked, so the request takes the error path.
     */
    public CampaignBeanDao parseDao(Response response) {
        String outStr;
        CampaignBeanDao dao = null;
        try {
            outStr = response.body().string();
            Gson ser = new Gson();
            dao = ser.fromJson(outStr, CampaignBeanDao.class);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return dao;
    }
}
