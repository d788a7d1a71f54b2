// Stand-in for the Weibo SDK's auth listener (scrambled c_2): a() cancel, a(Bundle) complete,
// a(exception) error.
package com.sina.weibo.sdk.a;

import android.os.Bundle;

public interface c_2 {
    void a();

    void a(Bundle values);

    void a(com.sina.weibo.sdk.c.c_2 exception);
}
