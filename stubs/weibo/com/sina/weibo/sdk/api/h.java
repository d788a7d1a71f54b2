// Stand-in for the Weibo SDK's single message (scrambled h): one media object.
package com.sina.weibo.sdk.api;

public class h {
    public BaseMediaObject a;
}
