/*
 * On any of the three local broadcast actions registered by HomeFragment, schedules
 * RefreshRunnable 500 ms later on refreshLayout's message queue. That runnable starts an auto
 * refresh, which reloads page 1 through RefreshHandler.
 */
package com.soldaria.mobileshow.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {
    final HomeFragment homeFragment;

    RefreshReceiver(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    public void onReceive(Context context, Intent intent) {
        if (intent != null && ("mobileshow.recivers.opus_refresh".equals(intent.getAction()) || "mobileshow.recivers.login_out".equals(intent.getAction()) || "mobileshow.recivers.login".equals(intent.getAction()))) {
            this.homeFragment.refreshLayout.postDelayed(new RefreshRunnable(this), 500);
        }
    }
}
