package com.soldaria.mobileshow.wxapi;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * WeChat hands its payment answer to the app here, read as in WXEntryActivity; it goes to the
 * waiting PayAct as the wx_pay_success broadcast, with the answer's errCode ("0" = paid) as
 * thirdResultStatus.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof PayResp) {
            Intent intent = new Intent("mobileshow.recivers.wx_pay_success");
            intent.putExtra("thirdResultStatus", String.valueOf(resp.errCode));
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        }
    }
}
