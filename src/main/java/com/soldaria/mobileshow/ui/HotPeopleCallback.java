/*
 * Handles one page of the hot people list request for HotPeopleActivity. onBefore sets the loading
 * flag, onResponse merges the users, and onAfter clears it, completes the refresh, idles the
 * footer and notifies the activity.
 */
package com.soldaria.mobileshow.ui;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.HotPeopleDao;
import com.soldaria.mobileshow.response.HotPeopleResponseCallback;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.soldaria.mobileshow.widgets.FooterState;

import okhttp3.Call;
import okhttp3.Request;

class HotPeopleCallback extends HotPeopleResponseCallback {
	final HotPeopleActivity activity;
	final int page;

	HotPeopleCallback(HotPeopleActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	public void applyPeopleData(HotPeopleDao hotPeopleDao) {
		// Page 1 starts over: the list is emptied and the adapter notified, then the new result is
		// stored.
		if (HotPeopleCallback.this.page == 1) {
			activity.humans.clear();
			activity.adapter.notifyDataSetChanged();
			if (hotPeopleDao != null) {
				activity.peopleData = hotPeopleDao.result;
			}
		}
		activity.page = HotPeopleCallback.this.page;

		// Later pages only append; users are added only when every level of the response is
		// present.
		if (hotPeopleDao != null && hotPeopleDao.result != null && hotPeopleDao.result.userList != null) {
			activity.addPeople(hotPeopleDao.result.userList);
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

	public void onResponse(HotPeopleDao response) {
		applyPeopleData(response);
	}
}
