/*
 * Waits five seconds and then has the store write its queued preference events, so that setters
 * called during the wait share one write.
 */
package com.soldaria.mobileshow;

/**
 * DelayedFlushThread是一种Preferences写操作线程（懒散的）。
 */
class DelayedFlushThread extends Thread {
    final PreferenceStore store;

    DelayedFlushThread(PreferenceStore store) {
        super();
        this.store = store;
    }

    @Override
    public void run() {
        try {
            sleep(5000); //延迟5秒后再写入Android
        } catch (InterruptedException e) {
            // An interrupted sleep still falls through to the flush, only sooner.
            e.printStackTrace();
        }

        store.flush();
    }
}
