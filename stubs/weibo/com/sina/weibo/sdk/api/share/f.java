// Stand-in for the Weibo SDK's share response handler (scrambled f): a(response).
package com.sina.weibo.sdk.api.share;

public interface f {
    void a(c_2 response);
}
