// Stand-in for the Weibo SDK's share factory (scrambled p): hands out the share API of a phone
// without Weibo.
package com.sina.weibo.sdk.api.share;

import android.content.Context;

public class p {

    public static g a(Context context, String appKey) {
        return new NoWeiboShareApi();
    }
}
