/*
 * Cancel-button handler of the update dialog. For upgradeStatus 1 it cancels the dialog and posts
 * a cancel event on EventBus, and when isIndext is set it first adds one to the stored ignore
 * count. For any other status it cancels the dialog and finishes the activity.
 */
package com.soldaria.mobileshow.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.soldaria.mobileshow.bean.UpdataBean;

final class UpdateDialogClickListener implements View.OnClickListener
{
	final AlertDialog dialog;
	final UpdataBean updateBean;
	final Activity activity;
	
	UpdateDialogClickListener(AlertDialog dialog, UpdataBean updateBean, Activity activity)
	{
		this.dialog = dialog;
		this.updateBean = updateBean;
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (dialog != null)
		{
			if (updateBean.upgradeStatus == 1)
			{
				if (updateBean.isIndext)
				{
					AppConfigPrefs.setIgnoreUpdateTime(activity,
							AppConfigPrefs.getIgnoreUpdateTime(activity) + 1);
				}
				dialog.cancel();
				de.greenrobot.event.EventBus.getDefault().post("eventbus.actions.cancelupdata");
			}
			else
			{
				dialog.cancel();
				activity.finish();
			}
		}
	}
}
