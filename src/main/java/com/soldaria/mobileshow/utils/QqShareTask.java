/*
 * Posted by ShareHelper.shareToQQ; when run, passes the activity, the prepared Bundle and the
 * helper's qqListener to tencent.a, and skips the call while the static tencent is null.
 */
package com.soldaria.mobileshow.utils;

import android.os.Bundle;

class QqShareTask implements Runnable {
	final Bundle shareParams;
	final ShareHelper shareHelper;
	QqShareTask(ShareHelper shareHelper, Bundle shareParams) {
		this.shareHelper = shareHelper;
		this.shareParams = shareParams;
	}

	@Override
	public void run() {
		if (ShareHelper.tencent != null) {
			ShareHelper.tencent.a(shareHelper.activity, shareParams, shareHelper.qqListener);
		}
	}
}
