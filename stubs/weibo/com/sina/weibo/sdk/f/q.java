// Stand-in for the Weibo SDK's utility (scrambled q): a() makes a unique id.
package com.sina.weibo.sdk.f;

import java.util.UUID;

public class q {

    public static String a() {
        return UUID.randomUUID().toString();
    }
}
