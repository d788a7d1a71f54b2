/*
 * Runnable that starts StudentAct's pull-to-refresh when it runs.
 */
package com.soldaria.mobileshow.act;

class StudentRefreshTask implements Runnable {
    final StudentAct activity;

    StudentRefreshTask(StudentAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.autoRefresh();
    }
}
