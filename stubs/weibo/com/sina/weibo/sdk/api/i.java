// Stand-in for the Weibo SDK's multi message (scrambled i): a text and a media object.
package com.sina.weibo.sdk.api;

public class i {
    public TextObject a;
    public BaseMediaObject c;
}
