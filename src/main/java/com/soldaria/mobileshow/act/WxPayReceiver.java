/*
 * Reacts only to the wx_pay_success action and passes its thirdResultStatus extra to PayAct.
 * reportRecharge runs first, and only when the status is "0"; reportPayResult runs every time.
 */
package com.soldaria.mobileshow.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WxPayReceiver extends BroadcastReceiver {
    final PayAct activity;

    WxPayReceiver(PayAct act) {
        this.activity = act;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("mobileshow.recivers.wx_pay_success".equals(intent.getAction())) {
            // A missing extra yields null, which skips reportRecharge but still reaches
            // reportPayResult.
            String resultStatus = intent.getStringExtra("thirdResultStatus");
            if (intent != null && "0".equals(resultStatus)) {
                activity.reportRecharge(resultStatus);
            }

            activity.reportPayResult(resultStatus);
        }
    }
}
