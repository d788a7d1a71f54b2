/*
 * Callback for the activity request made for an AboutAct screen. onBefore and onAfter bracket the
 * request with the screen's loggingIn flag, and onResponse hands the decoded ActivityBeanDao to
 * handleResult, which is the only place the screen's activity field is written.
 */
package com.soldaria.mobileshow.act;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.ActivityBeanDao;
import com.soldaria.mobileshow.response.ActivityResponseCallback;
import com.soldaria.mobileshow.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Fetches AboutAct's activity data. loggingIn is true for the whole request, only status 0
 * stores dao.ad, and errors are ignored.
 */
class AboutCallback extends ActivityResponseCallback {
    final AboutAct activity;

    AboutCallback(AboutAct act) {
        this.activity = act;
    }

    @Override
    public void onBefore(Request request) {
        activity.loggingIn = true;
        super.onBefore(request);
    }

    public void handleResult(ActivityBeanDao dao) {
        if (dao != null) {
            if (dao.status == 0) {
                activity.activity = dao.ad;
            }
        }
    }

    @Override
    public void onAfter() {
        activity.loggingIn = false;
        super.onAfter();
    }

    @Override
    public void onError(Call call, Exception e) {
        // A cancelled call shows nothing; any other failure shows the network error toast on the
        // screen.
        if (!call.isCanceled())
            ToastUtils.show(activity, R.string.networkerro);
    }

    @Override
    public void onResponse(ActivityBeanDao value) {
        handleResult(value);
    }
}
