/*
 * Bridge that AboutAct exposes to page script as "qybNative". Pages call it to log in with a
 * mobile number and password, to log in through a third party, to run LogoutTask on the UI thread,
 * or to open BeautyRankActivity. Each method uses its AboutAct to show messages, reach the UI
 * thread or start activities.
 */
package com.soldaria.mobileshow.act;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.bean.ModelThirldLogin;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.service.LoginApi;
import com.soldaria.mobileshow.ui.BeautyRankActivity;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

class QybNative {
    AboutAct activity;
    final AboutAct outer;

    /**
     * AboutAct passes itself for both arguments, so outer and activity are the same instance
     * there.
     */
    public QybNative(AboutAct about, AboutAct activity) {
        outer = about;
        this.activity = activity;
    }

    @JavascriptInterface
    public void frontendLogin(String mobile, String password) {
        LoginApi.postLogin(outer, mobile, password, new LoginCallback2(this));

    }

    @JavascriptInterface
    public void frontendThirdLogin(String loginType, String openId, String picUrl, String nickName, String sex) {

        // While a login is in progress, the call ends with a toast and sends no request.
        if (outer.loggingIn) {
            ToastUtils.showMessage(activity, "正在登录中请稍等.....");
            return;
        }
        final ModelThirldLogin login = new ModelThirldLogin();
        login.openId = openId;
        login.nickname = nickName;
        login.headimgurl = picUrl;
        login.gender = sex;
        login.loginType = loginType;

        HashMap<String, Object> map = new HashMap<>();
        map.put("openid", login.openId);
        map.put("nickname", login.nickname);
        // The head image URL goes through LoginAct.stripBackslashes before sending.
        map.put("head", LoginAct.stripBackslashes(login.headimgurl));
        map.put("gender", login.gender);
        map.put("loginType", login.loginType);

        com.google.gson.Gson j = new com.google.gson.Gson();
        String content = j.toJson(map);
        // Tagged with this bridge, not the activity, so AboutAct's cancelTag(this) in onDestroy
        // does not cancel it.
        OkHttpUtils.postString().content(content).url(ApiConfig.loginByThirdUrl).headers(RequestSigner.getInstance().buildSignedParams("", map)).tag(this).build() //
                .execute(new ThirdLoginCallback2(this,login));


    }

    @JavascriptInterface
    public void frontendUserLogin() {
        // Script calls arrive on a WebView thread, so the task is posted to the UI thread.
        outer.runOnUiThread(new LogoutTask(this));
    }

    @JavascriptInterface
    public void popList(int type, String linkId) {


        // The rank screen gets the link id, the type, an empty area id and a fixed name.
        Intent intent = new Intent(activity, BeautyRankActivity.class);
        intent.putExtra("id", linkId);
        intent.putExtra("type", type);
        intent.putExtra("areaid", "");
        intent.putExtra("name", "排行榜");

        outer.startActivity(intent);
    }
}
