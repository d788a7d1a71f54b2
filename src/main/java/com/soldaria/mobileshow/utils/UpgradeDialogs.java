/*
 * Builds the update, Wi-Fi reminder and non-Wi-Fi download dialogs, and starts the upgrade check.
 * Every dialog inflates R.layout.dialog_default and is shown before its content view is set. Each
 * is sized to four fifths of the screen width, centered, and cannot be closed by back or by an
 * outside touch, so only its buttons close it. checkUpgrade posts an empty signed JSON body, and
 * UpgradeCheckCallback may then call showUpdateDialog.
 */
package com.soldaria.mobileshow.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.UpdataBean;
import com.soldaria.mobileshow.response.RequestSigner;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class UpgradeDialogs
{
	public static void showUpdateDialog(Activity activity, UpdataBean updateBean)
	{
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_default, null);
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		// AlertDialog installs its own layout when first shown, so the inflated view is set
		// afterwards to replace it.
		dialog.show();
		TextView updateTitle = (TextView) view.findViewById(R.id.tv_title);
		// Empty title or content keeps the layout's default text.
		if (!TextUtils.isEmpty(updateBean.title))
		{
			updateTitle.setText(updateBean.title);
		}
		TextView updateContent = (TextView) view.findViewById(R.id.tv_content);
		if (!TextUtils.isEmpty(updateBean.content))
		{
			updateContent.setText(updateBean.content);
		}
		TextView cancelBtn = (TextView) view.findViewById(R.id.tv_cancel);
		TextView confirmBtn = (TextView) view.findViewById(R.id.tv_confirm);
		// Confirm starts the download; what cancel does depends on upgradeStatus, as handled in
		// UpdateDialogClickListener.
		confirmBtn.setOnClickListener(new DownloadClickListener(activity, updateBean, dialog));
		cancelBtn.setOnClickListener(new UpdateDialogClickListener(dialog, updateBean, activity));
		Window dialogWindow = dialog.getWindow();
		android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// Integer math divides first: a 1080-pixel screen gives 1080 / 5 * 4 = 864.
		lp.width = (DensityUtil.getScreenWidth(activity)) / 5 * 4; 
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setGravity(Gravity.CENTER);
		dialogWindow.setAttributes(lp);
		dialogWindow.setWindowAnimations(R.style.mystyle);
		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
	}

	public static void checkUpgrade(Activity activity, boolean isIndex)
	{
		Map<String, Object> params = new HashMap<String, Object>();
		// The activity is the request tag, and isIndex becomes the callback's silent flag, so
		// index checks stay quiet unless an update is found.
		OkHttpUtils.postString().content(new com.google.gson.Gson().toJson(params)).url(ApiConfig.upgradeInfoUrl).headers(RequestSigner.getInstance().buildSignedParams("", params)).tag(activity).build().execute(new UpgradeCheckCallback(activity, isIndex));
	}

	public static boolean checkNetworkThen(Activity activity, ProceedCallback callback)
	{
		boolean check = false;
		// With no network, nothing happens. On Wi-Fi, the callback runs at once. On mobile data, a
		// confirm dialog opens whose confirm button proceeds only when the wifi_download
		// preference is true, and opens settings otherwise.
		if (NetworkUtils.isNetworkAvailable(activity))
		{
			if (!NetworkUtils.isWifi(activity)) // 不是wifi
			{
				if (AppConfigPrefs.getBooleanPref(activity, "wifi_download"))
				{
					check = showDownloadConfirm(activity, true, callback);
				}
				else
				{
					check = showDownloadConfirm(activity, false, callback);
				}
			}
			else
			// wifi
			{
				callback.onProceed();
				// showDownloadConfirm always returns false, so every path of this method yields
				// false.
				check = false;
			}
		}
		return check;
	}

	public static boolean showWifiRemindIfNeeded(Activity activity)
	{
		// True means the caller may go ahead: on Wi-Fi, or on mobile data once the one-time
		// reminder was already shown. False means finishing, offline, or a reminder dialog was
		// just opened.
		boolean check = true;
		if (activity.isFinishing())
		{
			return false;
		}
		if (!NetworkUtils.isNetworkAvailable(activity))
		{
			ToastUtils.show(activity, R.string.network_error);
			check = false;
		}
		else if (!NetworkUtils.isWifi(activity)) // 是否是wifi
		{
			// When wifi_remind_every is false, the reminder shows only the first time, recorded in
			// wifi_once_every; when true, it shows on every mobile-data call.
			if (!AppConfigPrefs.getBooleanPref(activity, "wifi_remind_every")) // 不是每次提醒
			{
				if (!AppConfigPrefs.getBooleanPref(activity, "wifi_once_every")) // 尚未提醒过
				{
					AppConfigPrefs.setBooleanPref(activity, "wifi_once_every", true); // 设置本次提醒
				}
				else
				{
					return check;
				}
			}
			View view = LayoutInflater.from(activity).inflate(R.layout.dialog_default, null);
			AlertDialog dialog = new AlertDialog.Builder(activity).create();
			dialog.show();
			TextView updateTitle = (TextView) view.findViewById(R.id.tv_title);
			TextView updateContent = (TextView) view.findViewById(R.id.tv_content);
			TextView cancelBtn = (TextView) view.findViewById(R.id.tv_cancel);
			TextView confirmBtn = (TextView) view.findViewById(R.id.tv_confirm);
			updateContent.setText(activity.getString(R.string.find_wifi));
			cancelBtn.setText(activity.getString(R.string.btn_canale));
			confirmBtn.setText(activity.getString(R.string.go_to_set));
			// Confirm opens the system Wi-Fi settings; cancel only closes the dialog.
			confirmBtn.setOnClickListener(new WifiSettingsClickListener(activity, dialog));
			cancelBtn.setOnClickListener(new DialogDismissListener(dialog));
			Window dialogWindow = dialog.getWindow();
			android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.width = (DensityUtil.getScreenWidth(activity)) / 5 * 4; 
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialogWindow.setGravity(Gravity.CENTER);
			dialogWindow.setAttributes(lp);
			dialogWindow.setWindowAnimations(R.style.mystyle);
			dialog.setContentView(view);
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			check = false;
		}
		return check;
	}

	/**
	 * 非wifi网络下的下载确认框：checkResult为true时确认后直接继续，否则确认后跳转设置页
	 * 
	 * */
	public static boolean showDownloadConfirm(Activity activity, boolean checkResult, final ProceedCallback callback)
	{
		// Stays false on every path; the caller learns the outcome only through the callback.
		boolean check = false;
		// A finishing activity gets no dialog, and the callback is not run.
		if (activity.isFinishing())
		{
			return false;
		}
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_default, null);
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.show();
		TextView updateTitle = (TextView) view.findViewById(R.id.tv_title);
		TextView updateContent = (TextView) view.findViewById(R.id.tv_content);
		TextView cancelBtn = (TextView) view.findViewById(R.id.tv_cancel);
		TextView confirmBtn = (TextView) view.findViewById(R.id.tv_confirm);
		// The text and confirm label follow checkResult, matching what ConfirmClickListener does
		// on confirm.
		if (checkResult)
		{
			updateContent.setText(activity.getString(R.string.connection_is_not_wifi));
			confirmBtn.setText(activity.getString(R.string.btn_go_note));
		}
		else
		{
			updateContent.setText(activity.getString(R.string.connection_is_not_wifi_auto_click));
			confirmBtn.setText(activity.getString(R.string.btn_go_note_let));
		}
		cancelBtn.setText(activity.getString(R.string.btn_canale));
		confirmBtn.setOnClickListener(new ConfirmClickListener(checkResult, callback, activity, dialog));
		cancelBtn.setOnClickListener(new DialogCloseListener(dialog));
		Window dialogWindow = dialog.getWindow();
		android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = (DensityUtil.getScreenWidth(activity)) / 5 * 4; 
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setGravity(Gravity.CENTER);
		dialogWindow.setAttributes(lp);
		dialogWindow.setWindowAnimations(R.style.mystyle);
		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		return check;
	}
}
