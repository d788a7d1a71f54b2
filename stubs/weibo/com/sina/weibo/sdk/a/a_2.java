// Stand-in for the Weibo SDK's AuthInfo (scrambled a_2): app key, redirect URL and scope. Nothing
// is sent anywhere, so the values are not kept.
package com.sina.weibo.sdk.a;

import android.content.Context;

public class a_2 {

    public a_2(Context context, String appKey, String redirectUrl, String scope) {
    }
}
