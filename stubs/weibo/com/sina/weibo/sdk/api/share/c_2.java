// Stand-in for the Weibo SDK's share response (scrambled c_2): b the code (0 ok, 1 cancel, 2 fail),
// c the message.
package com.sina.weibo.sdk.api.share;

public class c_2 {
    public int b;
    public String c;
}
