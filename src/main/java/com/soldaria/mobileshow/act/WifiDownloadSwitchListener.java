/*
 * Saves the Wi-Fi download switch to the "wifi_download" preference and confirms the new state
 * with a toast.
 */
package com.soldaria.mobileshow.act;

import android.widget.CompoundButton;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.utils.AppConfigPrefs;
import com.soldaria.mobileshow.utils.ToastUtils;

class WifiDownloadSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingAct activity;

    WifiDownloadSwitchListener(SettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking stores true and shows the on message; unchecking stores false and shows the off
        // message. Each change is written at once.
        if (isChecked) {
            ToastUtils.showRes(activity, R.string.wifi_download_on);
            AppConfigPrefs.setBooleanPref(activity, "wifi_download", true);
        } else {
            ToastUtils.showRes(activity, R.string.wifi_download_off);
            AppConfigPrefs.setBooleanPref(activity, "wifi_download", false);
        }
    }
}
