/*
 * Builds the signing data for API requests from the current session's token and uid. A lazily
 * created shared instance reads the token and uid on every call and signs either form parameters
 * or a raw byte body. The timestamp, token, uid and secret are appended in a fixed order before
 * SignUtils signs the result. The caller attaches the returned map to its request.
 */
package com.soldaria.mobileshow.response;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.soldaria.mobileshow.MSApplication;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.utils.SignUtils;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;

public class RequestSigner {

    /**
     * Volatile so the double-checked lock in getInstance cannot publish a partly built instance to
     * another thread.
     */
    public static volatile RequestSigner instance;

    private Gson gson;
    private SessionManager session;

    // 请求类型设置
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType octetStreamMediaType = MediaType.parse("application/octet-stream;charset=utf-8");

    /**
     * The first call builds the instance, which reads MSApplication.getInstance(), so the
     * application object must exist before anything signs a request.
     */
    public static RequestSigner getInstance() {
        if (instance == null) {
            synchronized (RequestSigner.class) {
                if (instance == null) {
                    instance = new RequestSigner();
                }
            }
        }
        return instance;
    }

    /**
     * Only the SessionManager is kept; token and uid are read fresh on each signing call, so a
     * login or logout takes effect on the next request.
     */
    public RequestSigner() {
        gson = new Gson();
        session = SessionManager.getInstance(MSApplication.getInstance());
    }

    // 获取json 格式的　sign params
    public HashMap<String, String> buildSignedParams(String methodName, Map<String, ?> entity) {
        HashMap<String, String> params = new HashMap<>();
        // One timestamp value is both sent and put into the signed string, so the server can
        // rebuild the same string.
        long timestamp = System.currentTimeMillis();
        String token = session.getToken();
        String uid = session.getUid();

        // The token is sent only when non-empty, yet the non-initial branches always put it into
        // the signed string.
        if (!TextUtils.isEmpty(token)) {
            params.put("user_token", token);
        }
        params.put("timestamp", "" + timestamp);

        // the initial call is signed without token and uid
        if("initailApp".equals(methodName)) {
            String orignJson = gson.toJson(entity) + String.valueOf(timestamp) + "YOUR_APP_SECRET";
            String sign = SignUtils.sign(orignJson);
            params.put("sign", sign);
        } else {
            String orignJson;
            String sign;
            if (!TextUtils.isEmpty(uid)) {
                params.put("uid", uid);
                // Signed string order is gson.toJson(entity), timestamp, token, uid, secret; the server
                // must concatenate in this order.
                orignJson = gson.toJson(entity) + String.valueOf(timestamp) + token + uid + "YOUR_APP_SECRET";
                sign = SignUtils.sign(orignJson);
                params.put("sign", sign);
            } else {
                orignJson = gson.toJson(entity) + String.valueOf(timestamp) + token + "YOUR_APP_SECRET";
                sign = SignUtils.sign(orignJson);
                params.put("sign", sign);
            }
        }
        return params;
    }

    /**
     * Returns an empty map when bytes is null. Otherwise the buffer size is the sum of the parts:
     * a 10-byte body, a 13-digit timestamp, token "ab", uid "7" and the 15-character secret give
     * 41.
     */
    public HashMap<String, String> buildSignedHeaders(byte[] bytes) {
        HashMap<String, String> headers = new HashMap<>();
        if (bytes != null) {
            long timestamp = System.currentTimeMillis();
            String token = session.getToken() == null ? "" : session.getToken();

            String uid = session.getUid() == null ? "" :  session.getUid();
            // signed data: body + timestamp + token (+ uid) + secret
            ByteBuffer buf;
            // An empty uid is left out of the signed bytes, but the uid header is still sent, as
            // an empty string.
            if (!TextUtils.isEmpty(uid)) {
                buf = ByteBuffer.allocate(bytes.length + String.valueOf(timestamp).length() + token.length() + uid.length() + "YOUR_APP_SECRET".length());
                buf.put(bytes);
                buf.put(String.valueOf(timestamp).getBytes());
                buf.put(token.getBytes());
                buf.put(uid.getBytes());
                buf.put("YOUR_APP_SECRET".getBytes());
            } else {
                buf = ByteBuffer.allocate(bytes.length + String.valueOf(timestamp).length() + token.length() + "YOUR_APP_SECRET".length());
                buf.put(bytes);
                buf.put(String.valueOf(timestamp).getBytes());
                buf.put(token.getBytes());
                buf.put("YOUR_APP_SECRET".getBytes());
            }
            String sign = SignUtils.signBytes(buf.array());
            headers.put("sign", sign);
            headers.put("uid", uid);
            headers.put("user_token", token);
            headers.put("timestamp", "" + timestamp);
        }
        return headers;
    }
}
