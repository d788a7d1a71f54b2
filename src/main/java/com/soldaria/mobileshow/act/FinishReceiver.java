/*
 * Finishes SelfAct on any broadcast it receives. The intent's action is not checked, so the
 * registration filter decides which broadcasts count.
 */
package com.soldaria.mobileshow.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {
    final SelfAct activity;

    FinishReceiver(SelfAct activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
