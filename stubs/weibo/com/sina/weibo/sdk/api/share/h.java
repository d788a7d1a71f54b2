// Stand-in for the Weibo SDK's single-message share request (scrambled h): transaction and message.
package com.sina.weibo.sdk.api.share;

public class h {
    public String a;
    public com.sina.weibo.sdk.api.h c;
}
