/*
 * Handles one page of the hot judge list request for HotJudgeActivity. onBefore marks the activity
 * as loading, onResponse merges the data, and onAfter clears the flag, ends the refresh animation,
 * resets the list footer and notifies the activity.
 */
package com.soldaria.mobileshow.ui;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.HotJudgeDao;
import com.soldaria.mobileshow.response.HotJudgeResponseCallback;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.soldaria.mobileshow.widgets.FooterState;

import okhttp3.Call;
import okhttp3.Request;

class HotJudgeCallback extends HotJudgeResponseCallback {
	final HotJudgeActivity activity;
	final int page;

	HotJudgeCallback(HotJudgeActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	public void applyJudgeData(HotJudgeDao hotJudgeDao) {
		// Page 1 replaces the list: old entries are cleared and the adapter told before new ones
		// arrive, and the whole result is kept.
		if (HotJudgeCallback.this.page == 1) {
			activity.humans.clear();
			activity.adapter.notifyDataSetChanged();
			if (hotJudgeDao != null) {
				activity.judgeData = hotJudgeDao.result;
			}
		}
		// The page number is recorded even for a null response.
		activity.page = HotJudgeCallback.this.page;

		if (hotJudgeDao != null && hotJudgeDao.result != null && hotJudgeDao.result.judgesList != null) {
			activity.addJudges(hotJudgeDao.result.judgesList);
		}
	}

	public void onAfter() {
		activity.loading = false;
		activity.ptrLayout.refreshComplete();
		activity.listView.setFooterViewState(FooterState.Idle);
		activity.onLoadFinished();
	}

	public void onBefore(Request request) {
		activity.loading = true;
	}

	public void onError(Call call, Exception exception) {
		if (!call.isCanceled())
			ToastUtils.show(activity, R.string.networkerro);
	}

	public void onResponse(HotJudgeDao response) {
		applyJudgeData(response);
	}
}
