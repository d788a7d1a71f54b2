// Stand-in for the Weibo SDK (helper of the stand-in): the cancel answer posted to an auth listener.
package com.sina.weibo.sdk.a;

public class CancelAnswer implements Runnable {
    private final c_2 listener;

    public CancelAnswer(c_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a();
    }
}
