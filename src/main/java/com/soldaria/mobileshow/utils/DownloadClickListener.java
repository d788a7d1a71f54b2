/*
 * Confirm-button handler of the update dialog. It shows a start-download toast, starts
 * DownLoadService with the bean's download URL under the APK_URL extra, then cancels the dialog.
 */
package com.soldaria.mobileshow.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.UpdataBean;
import com.soldaria.mobileshow.service.DownLoadService;

final class DownloadClickListener implements View.OnClickListener
{
	final Activity activity;
	final UpdataBean updateBean;
	final AlertDialog dialog;
	
	DownloadClickListener(Activity activity, UpdataBean updateBean, AlertDialog dialog)
	{
		this.activity = activity;
		this.updateBean = updateBean;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		ToastUtils.show(activity, R.string.start_download);
		Intent intent = new Intent(activity, DownLoadService.class);
		intent.putExtra("APK_URL", updateBean.downloadURL);
		activity.startService(intent);
		dialog.cancel();

		// The activity is finished right after the service is started, whatever the bean's
		// upgradeStatus.
		activity.finish();
	}
}
