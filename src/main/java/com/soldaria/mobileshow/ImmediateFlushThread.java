/*
 * Has the store write its queued preference events right away on a separate thread.
 */
package com.soldaria.mobileshow;

/**
 * 立即刷新数据到Android的线程
 */
class ImmediateFlushThread extends Thread {
    final PreferenceStore store;

    ImmediateFlushThread(PreferenceStore store) {
        super();
        this.store = store;
    }

    @Override
    public void run() {
        store.flush();
    }
}
