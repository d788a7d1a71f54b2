// Stand-in for the WeChat SDK (helper of the stand-in): the IWXAPI of a phone without WeChat.
// Nothing is registered or sent, so no login, share or payment goes through.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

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
}
