/*
 * Confirm-button handler for the dialog built by UpgradeDialogs.showDownloadConfirm. When
 * checkResult is true it runs the callback; otherwise it opens SettingAct.
 */
package com.soldaria.mobileshow.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.soldaria.mobileshow.act.SettingAct;

final class ConfirmClickListener implements View.OnClickListener
{
	final boolean checkResult;
	final ProceedCallback callback;
	final Activity activity;
	final AlertDialog dialog;
	
	ConfirmClickListener(boolean checkResult, ProceedCallback callback, Activity activity, AlertDialog dialog)
	{
		this.checkResult = checkResult;
		this.callback = callback;
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v)
	{
		if (checkResult)
		{
			callback.onProceed();
		}
		else
		{
			Intent intent = new Intent(activity, SettingAct.class);
			activity.startActivity(intent);
		}
		// Dismissed after either branch, so confirming always closes the dialog.
		dialog.dismiss();
	}
}
