/*
 * Toggles following for one fan row when its button is tapped. onClick checks the session, blocks
 * following oneself, then posts a signed JSON request whose result FanCallback applies. The
 * progressDialog field is created and cleared by that callback. Users who are not logged in are
 * sent to login instead.
 */
package com.soldaria.mobileshow.ui.adapter;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.bean.HumanBean;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.utils.AppUtils;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class FanClickListener implements View.OnClickListener {
    final FanListAdapter owner;
    /**
     * The same object as the adapter's list entry, so the callback's change to focusStatus shows
     * in the list.
     */
    public HumanBean humanBean;
    ProgressDialog progressDialog;

    public FanClickListener(FanListAdapter owner, HumanBean humanBean) {
        this.owner = owner;
        this.humanBean = humanBean;
    }

    @Override
    public void onClick(View v) {
        // Both a logged-in session and a non-empty uid are needed; failing either opens login.
        if (SessionManager.getInstance(owner.activity).isLoggedIn() && !TextUtils.isEmpty(SessionManager.getInstance(owner.activity).getUid())) {
            String userID = SessionManager.getInstance(owner.activity).getUid();
            if (userID.equals(humanBean.id)) {
                ToastUtils.showToast(owner.activity, R.string.not_focus_self);
            } else {
                String focusaction;
                // Action "0" for a user already followed and "1" otherwise, so each tap flips the
                // current state.
                if (AppUtils.isFollowed(humanBean.focusStatus)) {
                    focusaction = "0";
                } else {
                    focusaction = "1";
                }

                String url = ApiConfig.mineFocusUrl;
                HashMap<String, String> supper = new HashMap<>();
                supper.put("userID", userID);
                supper.put("friendsID", humanBean.id);
                supper.put("action", focusaction);

                String json = new com.google.gson.Gson().toJson(supper);
                // The same map that forms the JSON body is given to the signer to build the
                // request headers.
                Map<String, String> headers = RequestSigner.getInstance().buildSignedParams("", supper);

                OkHttpUtils.postString()
                        .content(json)
                        .url(url)
                        .headers(headers)
                        .tag(this)
                        .build()
                        .execute(new FanCallback(this));
            }
        } else {
            AppUtils.gotoLogin(owner.activity);
        }
    }

}
