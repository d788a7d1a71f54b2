/*
 * Runnable that starts the pull-to-refresh on the search screen owned by the given
 * FocusChangeReceiver. The receiver posts it with a delay.
 */
package com.soldaria.mobileshow.act;

class DelayedRefreshTask implements Runnable {
    final FocusChangeReceiver receiver;

    DelayedRefreshTask(FocusChangeReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.activity.refreshLayout.autoRefresh();
    }
}
