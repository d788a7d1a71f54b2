/*
 * When run, starts the automatic refresh of SearchUserAct's refresh layout.
 */
package com.soldaria.mobileshow.act;

//刷新任务
class SearchUserRefreshTask implements Runnable {
    final SearchUserAct activity;

    SearchUserRefreshTask(final SearchUserAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.autoRefresh();
    }
}
