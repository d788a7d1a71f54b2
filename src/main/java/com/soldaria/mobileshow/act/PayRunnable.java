/*
 * Runs an Alipay SDK PayTask payment for one order string and posts the raw result string to the
 * activity's handler as message 1, which PayResultHandler parses.
 */
package com.soldaria.mobileshow.act;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {
    final PayAct activity;
    final String orderInfo;

    PayRunnable(PayAct act, String orderInfo) {
        this.activity = act;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        // pay returns only when the payment flow has produced a result string.
        String result = alipay.pay(orderInfo);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
