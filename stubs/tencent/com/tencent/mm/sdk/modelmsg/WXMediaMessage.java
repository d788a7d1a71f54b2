// Stand-in for the WeChat SDK's WXMediaMessage: the shared message around a media object.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXMediaMessage {
    public IMediaObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** The callers have set thumbData already, and nothing is sent, so the image is not kept. */
    public void setThumbImage(Bitmap bitmap) {
    }

    public interface IMediaObject {
    }
}
