/*
 * Runs once the network check in ImagePagerActivity lets a download go ahead. It fetches the photo
 * at the activity's current position into the download directory, and ImageFileCallback handles
 * progress and the result.
 */
package com.privitor.mobile.photowall;

import com.soldaria.mobileshow.utils.FileDirectories;
import com.soldaria.mobileshow.utils.ProceedCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

class DownloadPermissionCallback implements ProceedCallback {
    final ImagePagerActivity activity;
	DownloadPermissionCallback(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProceed() {
		// The name comes from the current millisecond time; the leading separator joins it to the
		// directory path.
		String fileName = File.separator+"IMG_"+System.currentTimeMillis()+".jpg";
		OkHttpUtils.get()
		  .url(activity.picList.get(activity.position).picfilename)
		  .build()
		  .execute(new ImageFileCallback(this, FileDirectories.getDownloadDirectory(), fileName));
	}
}
