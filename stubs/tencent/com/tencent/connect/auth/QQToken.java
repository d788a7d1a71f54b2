// Stand-in for the QQ SDK's QQToken: the session that the Tencent stand-in (tauth.c_2) hands out;
// the user-info stand-in that takes it sends nothing, so it holds nothing.
package com.tencent.connect.auth;

public class QQToken {
}
