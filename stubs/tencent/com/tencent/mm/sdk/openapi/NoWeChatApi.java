// Stand-in for the WeChat SDK (helper of the stand-in): the IWXAPI of a phone without WeChat.
// Nothing is registered or sent, so no login, share or payment goes through; an answer that reaches
// the app's wxapi activities is read from their intent as WeChat's app puts it there.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayResp;

class NoWeChatApi implements IWXAPI {

    @Override
    public boolean registerApp(String appId) {
        return false;
    }

    @Override
    public boolean isWXAppInstalled() {
        return false;
    }

    @Override
    public boolean isWXAppSupportAPI() {
        return false;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        return false;
    }

    /** The answer's command type 1 is a login (its code under the token key), 5 a payment. */
    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        BaseResp resp;
        int type = intent.getIntExtra("_wxapi_command_type", 0);
        if (type == 1) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = intent.getStringExtra("_wxapi_sendauth_resp_token");
            resp = auth;
        } else if (type == 5) {
            resp = new PayResp();
        } else {
            return false;
        }
        resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", 0);
        handler.onResp(resp);
        return true;
    }
}
