/*
 * Applies one page of the school ranking response to SchoolRankActivity, resetting the list and
 * header on page 1 and appending schools on every page. onBefore and onAfter bracket the request
 * with the loading flag. onAfter also ends the pull-to-refresh, idles the list footer and lets the
 * activity update its empty state.
 */
package com.soldaria.mobileshow.ui;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.SchoolRankDao;
import com.soldaria.mobileshow.response.SchoolRankResponseCallback;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.soldaria.mobileshow.widgets.FooterState;

import okhttp3.Call;
import okhttp3.Request;

class SchoolRankCallback extends SchoolRankResponseCallback {
	final SchoolRankActivity activity;
	final int page;

	SchoolRankCallback(SchoolRankActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	public void onResponse(SchoolRankDao response) {
		handleResult(response);
	}

	public void handleResult(SchoolRankDao response) {
		if (page == 1) {
			activity.rankList.clear();
			activity.rankAdapter.notifyDataSetChanged();
			// A null page-1 response clears the list but keeps the previous rankData, and
			// updateHeader still runs with it.
			if (response != null) {
				activity.rankData = response.result;
			}
			activity.updateHeader();
		}
		activity.pageNo = page;
		if (response != null && response.result != null) {
			activity.appendRankList(response.result.school);
		}
	}

	@Override
	public void onError(Call call, Exception e) {
		if (!call.isCanceled())
			ToastUtils.show(activity, R.string.networkerro);
	}

	@Override
	public void onAfter() {
		activity.loading = false;
		activity.ptrLayout.refreshComplete();
		activity.listView.setFooterViewState(FooterState.Idle);
		activity.onDataEmpty();
	}

	@Override
	public void onBefore(Request request) {
		activity.loading = true;
	}
}
