package com.soldaria.mobileshow.response;

import com.google.gson.Gson;
import com.soldaria.mobileshow.bean.ActivityBeanDao;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Callback whose parsed result is an ActivityBeanDao; parsing is delegated to parseDao.
 */
public abstract class ActivityResponseCallback extends Callback<ActivityBeanDao> {

    @Override
    public ActivityBeanDao parseNetworkResponse(Response response) {
        return parseDao(response);
    }

    /**
     * Reads the body once as a string; on IOException the trace is printed and the failure is rethrown unchecked.
     */
    public ActivityBeanDao parseDao(Response response) {
        String outStr;
        ActivityBeanDao dao = null;
        try {
            outStr = response.body().string();
            Gson ser = new Gson();
            dao = ser.fromJson(outStr, ActivityBeanDao.class);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return dao;
    }
}
