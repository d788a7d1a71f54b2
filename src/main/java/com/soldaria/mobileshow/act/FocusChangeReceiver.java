/*
 * Reacts only to the focus_change action, and only when no search page request is in flight.
 */
package com.soldaria.mobileshow.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 关注状态改变时刷新数据
 */
class FocusChangeReceiver extends BroadcastReceiver {

    final SearchUserAct activity;

    FocusChangeReceiver(SearchUserAct activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents and intents with other actions are ignored.
        if (intent == null || !"mobileshow.recivers.focus_change".equals(intent.getAction())) {
            return;
        }

        // SearchUserPageCallback sets isLoading while a page loads. Otherwise the refresh is
        // posted 300 ms later on the refresh layout.
        if (!activity.isLoading) {
            activity.refreshLayout.postDelayed(new DelayedRefreshTask(this), 300L);
        }
    }
}
