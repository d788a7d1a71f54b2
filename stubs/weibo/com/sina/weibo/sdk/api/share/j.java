// Stand-in for the Weibo SDK's multi-message share request (scrambled j): transaction and message.
package com.sina.weibo.sdk.api.share;

public class j {
    public String a;
    public com.sina.weibo.sdk.api.i c;
}
