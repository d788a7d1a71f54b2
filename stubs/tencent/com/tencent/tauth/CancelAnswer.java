// Stand-in for the QQ SDK (helper of the stand-in): the cancel answer posted to a listener.
package com.tencent.tauth;

public class CancelAnswer implements Runnable {
    private final b_2 listener;

    public CancelAnswer(b_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
