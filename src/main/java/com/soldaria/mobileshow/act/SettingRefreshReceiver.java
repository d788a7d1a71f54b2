/*
 * Updates the logout button of SettingAct on any broadcast it receives, without looking at the
 * intent.
 */
package com.soldaria.mobileshow.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SettingRefreshReceiver extends BroadcastReceiver {
    final SettingAct activity;

    SettingRefreshReceiver(SettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refreshLogoutButton();
    }
}
