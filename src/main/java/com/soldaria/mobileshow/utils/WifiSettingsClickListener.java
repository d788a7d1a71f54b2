/*
 * Confirm handler of the Wi-Fi reminder dialog. It opens the system Wi-Fi settings screen via
 * ACTION_WIFI_SETTINGS, then dismisses the dialog.
 */
package com.soldaria.mobileshow.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

final class WifiSettingsClickListener implements View.OnClickListener
{
	final Activity activity;
	final AlertDialog dialog;
	
	WifiSettingsClickListener(Activity activity, AlertDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		activity.startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
		dialog.dismiss();
	}
}
