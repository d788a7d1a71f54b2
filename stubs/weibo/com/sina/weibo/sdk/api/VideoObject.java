// Stand-in for the Weibo SDK's VideoObject: a shared video.
package com.sina.weibo.sdk.api;

public class VideoObject extends BaseMediaObject {
    public String i_3;
    public String j;
    public int k;
}
