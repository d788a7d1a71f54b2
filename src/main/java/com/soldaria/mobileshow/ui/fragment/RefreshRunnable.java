/*
 * Runs on the UI thread via postDelayed and starts refreshLayout's auto refresh and its page 1
 * reload.
 */
package com.soldaria.mobileshow.ui.fragment;

class RefreshRunnable implements Runnable {
    final RefreshReceiver receiver;

    RefreshRunnable(RefreshReceiver receiver) {
        this.receiver = receiver;
    }

    public void run() {
        this.receiver.homeFragment.refreshLayout.autoRefresh();
    }
}
