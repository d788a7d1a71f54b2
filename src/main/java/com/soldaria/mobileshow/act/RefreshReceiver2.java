/*
 * Reruns SearchAct's search from page 1 on any intent it receives, unless a search is already
 * loading.
 */
package com.soldaria.mobileshow.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 刷新列表的Reciver
 */
class RefreshReceiver2 extends BroadcastReceiver {
    final SearchAct activity;

    RefreshReceiver2(final SearchAct activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // loading is true from SearchCallback.onBefore until its onAfter, so a broadcast during a
        // search starts no second one.
        if (!activity.loading) {
            activity.search(1);
        }
    }
}
