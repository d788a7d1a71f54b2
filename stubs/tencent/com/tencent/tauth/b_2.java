// Stand-in for the QQ SDK's UI listener type (scrambled b_2): cancel, complete, error.
package com.tencent.tauth;

public interface b_2 {
    void onCancel();

    void onComplete(Object response);

    void onError(d_2 error);
}
