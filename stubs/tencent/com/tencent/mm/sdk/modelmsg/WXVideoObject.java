// Stand-in for the WeChat SDK's WXVideoObject: a shared video.
package com.tencent.mm.sdk.modelmsg;

public class WXVideoObject implements WXMediaMessage.IMediaObject {
    public String videoUrl;
}
