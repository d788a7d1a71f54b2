// Stand-in for the Weibo SDK's request listener (scrambled h): a(String) answer, a(exception) error.
package com.sina.weibo.sdk.net;

public interface h {
    void a(String response);

    void a(com.sina.weibo.sdk.c.c_2 exception);
}
