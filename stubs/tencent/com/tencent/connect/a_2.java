// Stand-in for the QQ SDK's UserInfo (scrambled a_2): no QQ server is called, so the user-info
// request answers as cancelled, on the main thread.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.d.t;
import com.tencent.tauth.CancelAnswer;
import com.tencent.tauth.IUiListener;

public class a_2 {

    public a_2(Context context, QQToken token) {
    }

    /** Get the user info. */
    public void a(IUiListener listener) {
        t.a().post(new CancelAnswer(listener));
    }
}
