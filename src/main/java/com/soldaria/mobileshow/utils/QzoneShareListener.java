/*
 * Toasts the result of a Qzone share on the owning ShareHelper's activity; ShareHelper routes
 * request code 10104 results here, and an error shows the failure string followed by the error
 * object's b field.
 */
package com.soldaria.mobileshow.utils;

import android.widget.Toast;

import com.soldaria.mobileshow.R;

class QzoneShareListener implements com.tencent.tauth.b_2 {
	final ShareHelper owner;
	QzoneShareListener(ShareHelper owner){
		this.owner = owner;
	}
	@Override
	public void onCancel() {
		Toast.makeText(owner.activity.getApplicationContext(), R.string.share_cancel, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onComplete(Object arg0) {
		Toast.makeText(owner.activity.getApplicationContext(), R.string.share_success, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onError(com.tencent.tauth.d_2 error) {
		Toast.makeText(owner.activity.getApplicationContext(), owner.activity.getString(R.string.share_fail)+"Error Message: " + error.b,Toast.LENGTH_LONG).show();
	}
}
