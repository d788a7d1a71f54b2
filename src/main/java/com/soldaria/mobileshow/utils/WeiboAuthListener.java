/*
 * Receives the Weibo authorization outcome for ShareHelper: a(Bundle) turns the bundle into a
 * token, saves it through WeiboTokenStore and shows the auth-success toast; a() shows the
 * auth-canceled toast, and a(c_2) does nothing.
 */
package com.soldaria.mobileshow.utils;

import android.os.Bundle;
import android.widget.Toast;

import com.soldaria.mobileshow.R;

class WeiboAuthListener implements com.sina.weibo.sdk.a.c_2 {
    final ShareHelper shareHelper;

    WeiboAuthListener(ShareHelper shareHelper2) {
        shareHelper = shareHelper2;
    }

    @Override
    public void a(Bundle values) {
        com.sina.weibo.sdk.a.b_2 accessToken = com.sina.weibo.sdk.a.b_2.a(values);
        // Uses the application context for both saving and the toasts.
        WeiboTokenStore.saveAccessToken(shareHelper.activity.getApplicationContext(),
                accessToken);
        Toast.makeText(shareHelper.activity.getApplicationContext(), R.string
                .weibosdk_demo_toast_auth_success, Toast.LENGTH_LONG).show();
    }

    @Override
    public void a(com.sina.weibo.sdk.c.c_2 e) {
    }

    @Override
    public void a() {
        Toast.makeText(shareHelper.activity.getApplicationContext(), R.string
                .weibosdk_demo_toast_auth_canceled, Toast.LENGTH_SHORT)
                .show();
    }
}
