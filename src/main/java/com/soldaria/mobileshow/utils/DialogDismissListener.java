/*
 * Click handler that only dismisses its dialog; showWifiRemindIfNeeded attaches it to the cancel
 * button.
 */
package com.soldaria.mobileshow.utils;

import android.app.AlertDialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener
{
	final AlertDialog dialog;
	
	DialogDismissListener(AlertDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
