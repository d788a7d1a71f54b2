package com.soldaria.mobileshow.response;

import com.google.gson.Gson;
import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.bean.InitailBean;
import com.soldaria.mobileshow.crypto.RsaCipher;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class InitailResponseCallback extends Callback<InitailBean> {

    @Override
    public InitailBean parseNetworkResponse(Response response) {
        return parseDecrypted(response);
    }

    /**
     * Unlike the other callbacks, the raw body bytes are RSA-decrypted with ApiConfig.rsaKey
     * first. If reading or decryption throws, the failure is rethrown as an unchecked
     * exception.
     */
    public InitailBean parseDecrypted(Response response) {
        byte[] outdata = null;
        String descriptedData = null;
        try {
            outdata = RsaCipher.decrypt(response.body().bytes(), ApiConfig.rsaKey);
            // Decodes the decrypted bytes with the platform default charset.
            descriptedData = new String(outdata);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        Gson ser = new Gson();
        InitailBean initailBean = ser.fromJson(descriptedData, InitailBean.class);
        return initailBean;
    }
}
