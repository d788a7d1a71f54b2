/*
 * Handles the upgrade-info reply. When status is "0" and the server version is higher than the
 * installed version name, it builds an UpdataBean and opens UpgradeDialogs.showUpdateDialog. The
 * silent flag hides the error and up-to-date toasts, and it also limits the dialog to ignore
 * counts of 3 or less.
 */
package com.soldaria.mobileshow.utils;

import android.app.Activity;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.bean.UpdataBean;
import com.soldaria.mobileshow.bean.UpgradeDao;
import com.soldaria.mobileshow.response.UpgradeResponseCallback;

import okhttp3.Call;
import okhttp3.Request;

final class UpgradeCheckCallback extends UpgradeResponseCallback
{
	final Activity activity;
	final boolean silent;

	UpgradeCheckCallback(Activity activity, boolean silent)
	{
		this.activity = activity;
		this.silent = silent;
	}

	@Override
	public void onAfter()
	{
	}

	@Override
	public void onBefore(Request request)
	{
	}

	@Override
	public void onError(Call call, Exception e)
	{
		// Calls that were canceled show no toast, even when not silent.
		if (!silent && !call.isCanceled())
			ToastUtils.show(activity, R.string.networkerro);
	}

	@Override
	public void onResponse(UpgradeDao response)
	{
		handleUpgradeResponse(response);
	}

	public void handleUpgradeResponse(UpgradeDao dao)
	{
		if (dao != null && "0".equals(dao.status))
		{
			if (dao.upgrade != null)
			{
				// Versions are compared as doubles, so the version name must parse as a number;
				// for example, 1.10 becomes 1.1, which is lower than 1.2.
				double oldVersion = Double.parseDouble(SessionManager
						.getInstance(activity).getVersionName());
				if (dao.upgrade.version <= oldVersion)
				{
					if (!silent)
						ToastUtils.show(activity, R.string.is_latest_version);
				}
				else
				{
					// Example: when silent with an ignore count of 4, the dialog is skipped; when
					// not silent, it is shown whenever a download URL is present.
					if (!silent
							|| AppConfigPrefs
									.getIgnoreUpdateTime(activity) <= 3)
					{
						if (dao.upgrade.downloadURL != null)
						{
							UpdataBean updateBean = new UpdataBean(
									dao.upgrade.title, dao.upgrade.content,
									dao.upgrade.downloadURL,
									dao.upgrade.upgradeStatus, silent,
									dao.upgrade.version);
							UpgradeDialogs.showUpdateDialog(activity, updateBean);
						}
					}
				}
			}
			else
			{
				if (!silent)
					ToastUtils.show(activity, R.string.is_latest_version);
			}
		}
		else
		{
			if (!silent)
				ToastUtils.show(activity, R.string.is_latest_version);
		}
	}
}
