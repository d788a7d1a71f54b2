/*
 * Starts WeChat, Weibo or QQ sign-in from buttons in rootView and carries each through its SDK's
 * replies. WeChat replies arrive as WxLoginBean events, each handed to a new WxLoginThread, while
 * the access$ methods let helper classes request the WeChat token and then the user info, each
 * answered by its own callback class. Weibo and QQ finish through the host forwarding
 * onActivityResult, with listener objects that hold this instance. A button press opens a modal
 * dialog that hideLoadingDialog dismisses, and tencentAuth is static, so all instances share it.
 */
package com.soldaria.mobileshow.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.WxLoginBean;
import com.soldaria.mobileshow.response.RequestSigner;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Handles the WeChat, Weibo and QQ login buttons. init() must run first, since it attaches the
 * click listeners and creates wxApi and weiboAuth. The constructor registers with EventBus.getDefault(),
 * and unregisterEventBus() undoes that.
 */
public class ThirdPartyLogin implements View.OnClickListener {


    String logTag = "ThirdLogin";
    private IWXAPI wxApi; //微信登录
    private SendAuth.Req wxAuthReq;
    private com.sina.weibo.sdk.a.a_2 weiboAuth;//微博登录验证对象
    /**
     * Created lazily on the first Weibo click and reused; onActivityResult forwards to it when it
     * exists.
     */
    private com.sina.weibo.sdk.a.a.a_2 weiboSsoHandler; //微博sso授权登录对象
    com.sina.weibo.sdk.d.c_2 weiboApi;

    View rootView;
    Context context;
    /**
     * Set by onQqLoginSuccess together with openId once all three values arrive non-empty.
     */
    String accessToken;
    String wxCode;
    /**
     * Replaced on every showLoadingDialog call, so hideLoadingDialog can dismiss only the latest
     * dialog.
     */
    AlertDialog loginDialog;

    public ThirdPartyLogin(Context mContext, View mView) {
        rootView = mView;
        context = mContext;
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    //直接显示提示信息的AlertDialog(无须跳转的)
    public static void showAlert(Context mContext, String title, String msg) {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", new EmptyClickListener())
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    // Static entry points to the WeChat requests for the callback classes
    static void access$3300(ThirdPartyLogin login, String wxCode) {
        login.getAccessToken(wxCode);
    }

    static void access$3400(ThirdPartyLogin login, String openId, String accessToken) {
        login.obtainWxUserInfo(openId, accessToken);
    }

    //微信发送获取token请求
    void getAccessToken(String wxCode) {
        // The authorization code travels in the URL query; the request itself is a POST whose body
        // is the empty map serialized by Gson, with headers signed over that same map.
        String url = ApiConfig.WX_API_BASE +
                "/oauth2/access_token?appid=YOUR_WX_APP_ID" +
                "&secret=YOUR_WX_APP_SECRET&code=" + wxCode +
                "&grant_type=authorization_code";
        Map<String, String> postParams = new HashMap<>();
        String postBody = new com.google.gson.Gson().toJson(postParams);

        Map<String, String> headers = RequestSigner.getInstance().buildSignedParams("",
                postParams);
        OkHttpUtils.postString().content(postBody)
                .url(url).headers(headers).tag(this).build()
                .execute(new WxTokenCallback(this));
    }

    //微信发送获取用户信息请求
    void obtainWxUserInfo(String openId, String accesStoken) {
        // WxUserInfoCallback is given openId directly, alongside the response it receives.
        String url = ApiConfig.WX_API_BASE +
                "/userinfo?access_token=" + accesStoken + "&openid=" + openId;

        Map<String, String> postParams = new HashMap<>();
        String postBody = new com.google.gson.Gson().toJson(postParams);

        Map<String, String> headers = RequestSigner.getInstance().buildSignedParams("",
                postParams);
        OkHttpUtils.postString().content(postBody)
                .url(url).headers(headers).tag(this).build()
                .execute(new WxUserInfoCallback(this, openId));
    }

    private boolean checkWxAvailable(Context context, IWXAPI wxApi) {
        // Both conditions are required, installed and supporting the API; otherwise an alert
        // explains why, and false stops the WeChat flow in onClick.
        boolean isAviable = wxApi.isWXAppInstalled() && wxApi
                .isWXAppSupportAPI();
        if (!isAviable) {
            showAlert(this.context,
                    this.context.getString(R.string.weixin_unsupported), this.context
                            .getString(R.string.weixin_not_install));
        }
        return isAviable;
    }

    /**
     * Created at construction with this instance, before init() runs.
     */
    private WeiboAuthListener2 ssoAuthListener = new WeiboAuthListener2(this);
    //微博回调
    com.sina.weibo.sdk.net.h weiboRequestListener = new WeiboUserInfoCallback(this);

    //qq登录数据
    String openId = "";
    // 调用Tencent类的逐个请求的方法,用户信息获取
    private com.tencent.connect.a_2 qqConnect;
    //qq登录需要的验证类和登录时用到的监听类
    public static com.tencent.tauth.c_2 tencentAuth;
    /**
     * Receives QQ login results both from the login call in onClick and from onActivityResult
     * forwarding.
     */
    com.tencent.tauth.b_2 qqAuthListener = new QqPostLoginListener(this);


    /**
     * Does nothing unless tencentAuth is set and tencentAuth.a() returns true; otherwise it builds
     * qqConnect from the context and tencentAuth.c() and hands it a QqUserInfoListener.
     */
    final void initQqUserInfo() {
        if (tencentAuth != null && tencentAuth.a()) {
            QqUserInfoListener listener = new QqUserInfoListener(this);
            qqConnect = new com.tencent.connect.a_2(this.context,
                    tencentAuth.c());
            qqConnect.a(listener);
        }
    }


    //初始化三个登录控件
    public void init() {
        rootView.findViewById(R.id.login_btn_weibo).setOnClickListener(this);
        rootView.findViewById(R.id.login_btn_qq).setOnClickListener(this);
        rootView.findViewById(R.id.login_btn_wx).setOnClickListener(this);
        //微信登录
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);

        // Registered under the same id used to create wxApi just above; the Weibo auth object
        // below is built from the fixed redirect URL and scope list.
        wxApi.registerApp("YOUR_WX_APP_ID");
        //微博登录
        weiboAuth = new com.sina.weibo.sdk.a.a_2(context, "YOUR_WEIBO_APP_KEY",
                "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
    }


    /**
     * The host's result must be passed here. Only Activity.RESULT_OK is forwarded:
     * 11101 to c_2.a with qqAuthListener, and 32973 to the SSO handler if one exists.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 11101 && resultCode == Activity.RESULT_OK) {
            LogUtils.debug(logTag, "onActivityResult>>>>>>>>>>>>data=" + intent);
            com.tencent.tauth.c_2.a(requestCode, resultCode, intent, qqAuthListener);
        } else if (requestCode == 32973 && resultCode == Activity.RESULT_OK) {
            // SSO 授权回调
            if (weiboSsoHandler != null) {
                weiboSsoHandler.a(requestCode, resultCode, intent);
            }
        }
    }

    public void showLoadingDialog(Context mContext) {
        // A new dialog is built on every call; an earlier one still showing is not dismissed
        // first.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_login,
                null);
        loginDialog = new AlertDialog.Builder(mContext).create();
        loginDialog.setCanceledOnTouchOutside(false);
        loginDialog.show();
        loginDialog.getWindow().setGravity(Gravity.CENTER);
        loginDialog.setContentView(dialogView);
    }

    //获取qq登录返回的token和openid
    public void onQqLoginSuccess(JSONObject response) {

        // Any missing key makes getString throw; the catch swallows it, leaving accessToken,
        // openId and tencentAuth unchanged.
        try {
            String strToken = response.getString("access_token");
            String strExpires = response.getString("expires_in");
            String strOpenId = response.getString("openid");
            // All three values must be non-empty before anything is stored; then the token, expiry
            // and openid go to tencentAuth and the token and openid to these fields.
            if (!TextUtils.isEmpty(strToken) && !TextUtils.isEmpty(strExpires) && !TextUtils.isEmpty
                    (strOpenId)) {
                tencentAuth.a(strToken, strExpires);
                tencentAuth.a(strOpenId);

                accessToken = strToken;
                openId = strOpenId;
                LogUtils.debug(logTag, "openid_qq=" + openId);

            }

        } catch (Exception e) {

        }

    }

    public void hideLoadingDialog() {
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
    }

    public void unregisterEventBus() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            //微信登录
            case R.id.login_btn_wx:
                // When WeChat is unavailable, nothing beyond checkWxAvailable's alert happens, not
                // even the loading dialog.
                if (checkWxAvailable(context, wxApi)) {
                    showLoadingDialog(context);
                    wxAuthReq = new SendAuth.Req();
                    wxAuthReq.scope = "snsapi_userinfo";
                    wxAuthReq.state = "login_state";
                    //发送登录验证请求
                    Log.e("ThirdLogin", "api.sendReq(req)==" + wxApi.sendReq(wxAuthReq));
                }

                break;
            //微博登录
            case R.id.login_btn_weibo:
                showLoadingDialog(this.context);
                // The SSO handler needs the Context to be an Activity and weiboAuth from init();
                // it is built once and then reused for later clicks.
                if (weiboSsoHandler == null && weiboAuth != null) {
                    weiboSsoHandler = new com.sina.weibo.sdk.a.a.a_2(((Activity) context), weiboAuth);
                }
                if (weiboSsoHandler != null) {
                    weiboSsoHandler.a(ssoAuthListener);
                }

                break;
            case R.id.login_btn_qq:
                showLoadingDialog(context);
                // qq直接显示登录的界面
                tencentAuth = com.tencent.tauth.c_2.a("YOUR_QQ_APP_ID", context);
                tencentAuth.a((Activity) context, "all", qqAuthListener);
                break;

        }
    }

    /**
     * EventBus delivers WxLoginBean posts here because the constructor registered this object;
     * each event starts its own thread, so the handling runs off the posting thread.
     */
    public void onEvent(WxLoginBean wechatBean) {
        WxLoginThread wxLoginThread = new WxLoginThread(this, wechatBean);
        wxLoginThread.start();
    }

}
