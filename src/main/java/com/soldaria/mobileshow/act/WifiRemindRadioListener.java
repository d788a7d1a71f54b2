/*
 * Stores the Wi-Fi reminder choice as boolean preferences, one write per recognised radio id.
 */
package com.soldaria.mobileshow.act;

import android.widget.RadioGroup;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.utils.AppConfigPrefs;

class WifiRemindRadioListener implements RadioGroup.OnCheckedChangeListener {
    final SettingAct activity;

    WifiRemindRadioListener(SettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // wifi_radio_every sets wifi_remind_every to true and leaves wifi_once_every unchanged.
        // wifi_radio_day sets both to false. Any other id writes nothing.
        if (checkedId == R.id.wifi_radio_every) {
            AppConfigPrefs.setBooleanPref(activity, "wifi_remind_every", true);
        } else if (checkedId == R.id.wifi_radio_day) {
            AppConfigPrefs.setBooleanPref(activity, "wifi_remind_every", false);
            AppConfigPrefs.setBooleanPref(activity, "wifi_once_every", false);
        }
    }
}
