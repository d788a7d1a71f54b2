// Stand-in for the Weibo SDK's BaseMediaObject: the fields that the shared objects fill.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class BaseMediaObject {
    public String a;
    public String c;
    public String d;
    public String e;
    public String g;

    /** Set the thumbnail: nothing is sent, so it is not kept. */
    public void a(Bitmap thumb) {
    }
}
