/*
 * Posted by ShareHelper.shareToQzone; when run, passes the activity, the Qzone Bundle and
 * qzoneListener to tencent.b, or does nothing while the static tencent is still null.
 */
package com.soldaria.mobileshow.utils;

import android.os.Bundle;

class QzoneShareTask implements Runnable {
	final Bundle shareParams;
	final ShareHelper shareHelper;
	QzoneShareTask(ShareHelper shareHelper,Bundle shareParams) {
		this.shareParams = shareParams;
		this.shareHelper = shareHelper;
		
	}
	@Override
	public void run() {
		if (ShareHelper.tencent != null) {
			ShareHelper.tencent.b(shareHelper.activity, shareParams, shareHelper.qzoneListener);
		}

	}
}
