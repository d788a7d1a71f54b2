/*
 * Turns payment messages into UI feedback on the Looper this Handler was created with. Message 1
 * carries the raw result string from PayRunnable. Its status is always passed to reportPayResult,
 * and "9000" also triggers reportRecharge. Message 2 shows its object in a check-result toast.
 */
package com.soldaria.mobileshow.act;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.result.PayResult;
import com.soldaria.mobileshow.utils.LogUtils;

class PayResultHandler extends Handler {
    final PayAct activity;

    PayResultHandler(PayAct act) {
        this.activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                PayResult payResult = new PayResult((String) msg.obj);
                // The return value is discarded; the branching below depends only on
                // getResultStatus.
                payResult.getResult();

                String resultStatus = payResult.getResultStatus();
                LogUtils.debug(activity.TAG10, "payResult-----resultStatus=" + resultStatus);
                // Every status is reported, including ones that end in the failure toast.
                activity.reportPayResult(resultStatus);

                if (TextUtils.equals(resultStatus, "9000")) {
                    // Only this exact status leads to reportRecharge.
                    activity.reportRecharge(resultStatus);
                } else {
                    // "8000"代表支付结果还在等待确认
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值视为支付失败
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                }

                break;
            }
            case 2: {
                Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
