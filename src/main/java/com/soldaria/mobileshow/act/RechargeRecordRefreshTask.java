/*
 * When run, starts the automatic pull-to-refresh of RechargeRecordAct's refresh layout.
 */
package com.soldaria.mobileshow.act;

//刷新布局
class RechargeRecordRefreshTask implements Runnable {
	final RechargeRecordAct activity;

	RechargeRecordRefreshTask(final RechargeRecordAct activity) {
		this.activity = activity;
	}
	
    @Override
    public void run() {
    	activity.refreshLayout.autoRefresh();
    }
}
