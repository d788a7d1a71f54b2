/*
 * Applies one page of the beauty ranking response to BeautyRankActivity's shared list, adapter,
 * header and loading state. Page 1 resets the list and header data before rows are appended, and
 * later pages only append. onBefore and onAfter bracket each request with the activity's loading
 * flag.
 */
package com.soldaria.mobileshow.ui;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.BeautyRankDao;
import com.soldaria.mobileshow.response.BeautyRankResponseCallback;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.soldaria.mobileshow.widgets.FooterState;

import okhttp3.Call;
import okhttp3.Request;

class BeautyRankCallback extends BeautyRankResponseCallback {
	final BeautyRankActivity activity;
	final int page;

	BeautyRankCallback(BeautyRankActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	public void onResponse(BeautyRankDao response) {
		handleResult(response);
	}

	public void handleResult(BeautyRankDao response) {
		// Clearing and notifying before appending keeps a page-1 reload from leaving old rows on
		// screen. rankData is replaced only here, so later pages keep page 1's header data.
		if (page == 1) {
			activity.rankList.clear();
			activity.adapter.notifyDataSetChanged();
			activity.rankData = response;
		}
		activity.page = page;
		activity.bindHeader();
		if (response != null && response.result != null) {
			activity.appendItems(response.result.user);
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
	}

	@Override
	public void onBefore(Request request) {
		activity.loading = true;
	}
}
