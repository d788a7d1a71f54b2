/*
 * Handles one page of MyNewsAct's messages. A non-empty list updates totalPages, clears the old
 * rows only for page 1, hides the header and hands the rows to MyNewsAct.deliverNews. A null reply
 * or an empty list shows the header and leaves the current rows in place. onBefore sets the
 * loading flag; onAfter clears it, ends the refresh and resets the footer.
 */
package com.soldaria.mobileshow.act;

import android.view.View;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.MyNewsDao;
import com.soldaria.mobileshow.response.MyNewsResponseCallback;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.soldaria.mobileshow.widgets.FooterState;

import okhttp3.Call;
import okhttp3.Request;

class MyNewsCallback extends MyNewsResponseCallback {
	final MyNewsAct activity;
	final int page;
	
	MyNewsCallback(MyNewsAct activity, int page) {
		this.activity = activity;
		this.page = page;
	}
	
	public void handleNewsList(MyNewsDao dao) {
		// currentPage moves to this page even when the reply is null or empty.
		activity.currentPage = page;
		if ((dao != null && (null != dao.list) && !dao.list.isEmpty())) {
			activity.totalPages = dao.total;
			// For example, a non-empty page 1 replaces the old rows, while page 3 is added after
			// them.
			if (page == 1)
				activity.news.clear();
			activity.headerText.setVisibility(View.GONE);
			MyNewsAct.deliverNews(activity, dao.list);
		} else {
			activity.headerText.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onAfter() {
		activity.loading = false;
		activity.refreshLayout.refreshComplete();
		activity.listView.setFooterViewState(FooterState.Idle);
		LogUtils.logWithTag(activity.TAG, "onFinish");
	}
	
	@Override
	public void onBefore(Request request) {
		activity.loading = true;
	}
	
	@Override
	public void onError(Call call, Exception e) {
		if (!call.isCanceled())
			ToastUtils.show(activity, R.string.networkerro);
	}
	
	@Override
	public void onResponse(MyNewsDao dao) {
		handleNewsList(dao);
	}
}
