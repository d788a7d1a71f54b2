/*
 * Fetches a topic and, when it succeeds with a non-empty link, opens the about screen to show that
 * link with a title. The activity's loading flag is raised before the request and cleared after
 * it, whatever the outcome.
 */
package com.soldaria.mobileshow.act;

import android.content.Intent;
import android.text.TextUtils;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.MessageTopicBean;
import com.soldaria.mobileshow.response.MessageTopicResponseCallback;
import com.soldaria.mobileshow.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Request;

class LinkCallback extends MessageTopicResponseCallback {
    final OpusDetailAct act;

    LinkCallback(OpusDetailAct act) {
        this.act = act;
    }

    @Override
    public void onAfter() {
        act.loading = false;
        super.onAfter();
    }

    @Override
    public void onBefore(Request request) {
        act.loading = true;
        super.onBefore(request);
    }

    @Override
    public void onError(Call call, Exception e) {
        if (!call.isCanceled())
            ToastUtils.show(act, R.string.networkerro);
    }

    @Override
    public void onResponse(MessageTopicBean response) {
        handleLink(response);
    }

    public void handleLink(MessageTopicBean response) {
        if (response != null && "0".equals(response.status)) {
            // A successful response with no result or an empty linkurl does nothing and shows no
            // message.
            if (response.result != null && !TextUtils.isEmpty(response.result.linkurl)) {
                Intent intent = new Intent(act, AboutAct.class);
                // The receiving screen gets the link-with-title mode and the URL under these two
                // extra keys.
                intent.putExtra("type", AboutAct.TYPE_LINK_WITH_TITLE);
                intent.putExtra("linkurl", response.result.linkurl);
                act.startActivity(intent);
            }
        }
    }
}
