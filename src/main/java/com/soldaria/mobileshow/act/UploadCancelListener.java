/*
 * Cancels the in-flight OkHttpUtils requests tagged with the uploading fragment when the user
 * cancels the upload dialog.
 */
package com.soldaria.mobileshow.act;

import android.content.DialogInterface;

import com.zhy.http.okhttp.OkHttpUtils;

class UploadCancelListener implements DialogInterface.OnCancelListener {
    final UploadCallback callback;

    UploadCancelListener(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The tag is the fragment, so every request the fragment tagged with itself is cancelled,
        // not only the current file.
        OkHttpUtils.getInstance().cancelTag(callback.fragment);
    }
}
