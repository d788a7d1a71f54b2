// Stand-in for the QQ SDK's error (scrambled d_2): b is the message.
package com.tencent.tauth;

public class d_2 {
    public String b;

    public d_2(String message) {
        b = message;
    }
}
