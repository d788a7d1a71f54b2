/*
 * Sends the two login requests. A third-party login is posted as a JSON string; a mobile and
 * password login has its JSON RSA-encrypted and is sent as raw bytes. Both attach headers from
 * RequestSigner, tag the request with the context, and pass the response to a callback that
 * updates the session. Only the password path reports back to the caller, through a LoginCallback.
 */
package com.soldaria.mobileshow.service;

import android.content.Context;

import com.google.gson.Gson;
import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.bean.ModelThirldLogin;
import com.soldaria.mobileshow.crypto.RsaCipher;
import com.soldaria.mobileshow.c.ByteRequestFactory;
import com.soldaria.mobileshow.response.RequestSigner;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;

public class LoginApi {
    private static MediaType OCTET_STREAM_TYPE = MediaType.parse("application/octet-stream;charset=utf-8");

    public static void postThirdLogin(Context context, ModelThirldLogin model) {
        Map<String, Object> params = new HashMap<>();
        params.put("openid", model.openId);
        params.put("nickname", model.nickname);
        params.put("head", model.headimgurl);
        params.put("gender", model.gender);
        params.put("loginType", model.loginType);

        Gson ser = new Gson();
        // Gson turns the map into a single JSON object whose keys are the names put above, and
        // that string becomes the request body.
        String json = ser.toJson(params);
        OkHttpUtils
                .postString()
                .content(json)
                .url(ApiConfig.loginByThirdUrl)
                .headers(RequestSigner.getInstance().buildSignedParams("", params))
                .tag(context)
                .build()
                .execute(new ThirdLoginCallback(model));
    }

    public static void postLogin(Context context, String mobile, String password, LoginCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);

        Gson ser = new Gson();
        String json = ser.toJson(params);

        byte[] value = null;
        try {
            // Only the JSON bytes are encrypted, using the public key from ApiConfig. The header
            // builder then signs over these encrypted bytes rather than the map.
            value = RsaCipher.encrypt(json.getBytes(), ApiConfig.rsaPublicKey);
        } catch (Exception e) {
        }
        ByteRequestFactory.create()
                .content(value)
                .url(ApiConfig.loginUrl)
                .headers(RequestSigner.getInstance().buildSignedHeaders(value))
                .tag(context)
                .build()
                .execute(new PasswordLoginCallback(callback, mobile, password));
    }

}
