// Stand-in for the QQ SDK's QQToken: the session that the Tencent stand-in (tauth.c_2) hands out.
package com.tencent.connect.auth;

public class QQToken {
    public final String appId;
    public final String accessToken;
    public final String openId;

    public QQToken(String appId, String accessToken, String openId) {
        this.appId = appId;
        this.accessToken = accessToken;
        this.openId = openId;
    }
}
