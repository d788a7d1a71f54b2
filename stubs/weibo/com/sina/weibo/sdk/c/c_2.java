// Stand-in for the Weibo SDK's exception (scrambled c_2): a RuntimeException with a message.
package com.sina.weibo.sdk.c;

public class c_2 extends RuntimeException {

    public c_2(String message) {
        super(message);
    }
}
