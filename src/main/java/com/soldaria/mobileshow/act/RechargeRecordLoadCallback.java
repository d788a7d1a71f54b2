/*
 * Handles one page request for recharge records on behalf of RechargeRecordAct. onBefore sets the
 * activity's loading flag. The response handler stores the page number, starts over on page 1 and
 * appends records on success. onAfter clears loading and stops both the pull-down refresh and the
 * footer indicator. The page given at construction decides whether the results replace the list or
 * extend it.
 */
package com.soldaria.mobileshow.act;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.RechargeRecordBeanDao;
import com.soldaria.mobileshow.response.RechargeRecordResponseCallback;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.soldaria.mobileshow.widgets.FooterState;

import okhttp3.Call;
import okhttp3.Request;

class RechargeRecordLoadCallback extends RechargeRecordResponseCallback {

	final RechargeRecordAct activity;
	final int page;

	RechargeRecordLoadCallback(final RechargeRecordAct activity, final int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onError(Call call, Exception e) {
		// A cancelled call stays silent and any other failure shows the network error toast; the
		// page number and the list are left untouched.
		LogUtils.debug(RechargeRecordAct.TAG, "onError: " + e);
		if (!call.isCanceled())
			ToastUtils.show(activity, R.string.networkerro);
	}

	@Override
	public void onResponse(RechargeRecordBeanDao response) {
		handleResponse(response);
	}

	public void handleResponse(RechargeRecordBeanDao response) {
		LogUtils.debug(RechargeRecordAct.TAG, "onResponse");
		// pageNo takes this page even when the response failed, so the next page load counts on
		// from it.
		activity.pageNo = page;
        // Page 1 starts over: the list is emptied and the adapter is told at once, and a non-null
        // response is kept as recordDao.
        if (page == 1) {
            activity.records.clear();
            activity.adapter.notifyDataSetChanged();
            if (response != null) {
            	activity.recordDao = response;
            }
        }
        // Records are added only when status is "0" and result and rechargeList are non-null; an
        // empty list adds nothing.
        if (response != null && "0".equals(response.status)
        		&& response.result != null && response.result.rechargeList != null) {
        	if(response.result.rechargeList.isEmpty()) { 
				return;
			} else {
				activity.addRecords(response.result.rechargeList);
			}
        }
	}
	
	@Override
    public void onBefore(Request request) {
		activity.loading = true;
		LogUtils.debug(RechargeRecordAct.TAG, "onStart");
    }

    @Override
    public void onAfter() {
        activity.loading = false;
        // 停止刷新
		activity.refreshLayout.refreshComplete();
        // 底部停止刷新
        activity.listView.setFooterViewState(FooterState.Idle);
        LogUtils.debug(RechargeRecordAct.TAG,"onFinish");
    }
}
