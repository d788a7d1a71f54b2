/*
 * Runnable that hands an image URI to SelfEdtInfoAct.cropImage, and does nothing when the URI is
 * null.
 */
package com.soldaria.mobileshow.act;

import android.net.Uri;

class ImageUriTask implements Runnable {
    final SelfEdtInfoAct activity;
    final Uri uri;

    ImageUriTask(SelfEdtInfoAct activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void run() {
        if (uri != null) {
            activity.cropImage(uri);
        }
    }
}
