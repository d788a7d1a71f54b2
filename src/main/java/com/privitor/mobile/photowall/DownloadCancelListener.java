/*
 * Cancel listener for the download progress dialog; when the dialog is cancelled, it asks
 * OkHttpUtils to cancel the requests tagged with this listener object.
 */
package com.privitor.mobile.photowall;

import android.content.DialogInterface;

import com.zhy.http.okhttp.OkHttpUtils;

class DownloadCancelListener implements DialogInterface.OnCancelListener {
	
	final ImageFileCallback parent;

	DownloadCancelListener(ImageFileCallback imageFileCallback) {
		this.parent = imageFileCallback;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		OkHttpUtils.getInstance().cancelTag(this);
	}
	
}
