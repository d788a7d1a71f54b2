package com.soldaria.mobileshow.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.soldaria.mobileshow.bean.WxLoginBean;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * WeChat hands its login and share answers to the app here. A login the user agreed to goes on the
 * EventBus as a WxLoginBean, which ThirdPartyLogin exchanges for a token.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == 0) {
            WxLoginBean bean = new WxLoginBean();
            bean.code = ((SendAuth.Resp) resp).code;
            bean.actions = "com.privitor.qnzs.wx_login";
            EventBus.getDefault().post(bean);
        }
    }
}
