/*
 * Loads the gift list into GiftBoxActivity page by page and reports failures as toasts on the
 * application context. A status of "0" counts as success, and page 1 also replaces giftData, which
 * later gift sends read from.
 */
package com.soldaria.mobileshow.ui;

import android.text.TextUtils;

import com.soldaria.mobileshow.MSApplication;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.GiftListDao;
import com.soldaria.mobileshow.response.GiftListResponseCallback;
import com.soldaria.mobileshow.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Request;

class GiftListCallback extends GiftListResponseCallback {
	final GiftBoxActivity activity;
	final int page;

	GiftListCallback(GiftBoxActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	public void handleResult(GiftListDao response) {
		if (response != null
				&& "0".equals(response.status)) {
			// Page 1 empties gifts first so a reload starts fresh, while later pages only append.
			if (page == 1) {
				activity.gifts.clear();
				activity.giftData = response;
			}
			activity.page = page;
			if (response != null&& response.list != null) {
				activity.addGifts(response.list);
			}
		} else {
			// A message from the server is preferred over the generic network error text.
			if (response != null
					&& !TextUtils.isEmpty(response.message)) {
				ToastUtils.showError(MSApplication.getInstance(),
						response.message);
			} else {
				ToastUtils.showError(MSApplication.getInstance(),
						R.string.network_err);
			}
		}
	}

	@Override
	public void onError(Call call, Exception e) {
		ToastUtils.showError(MSApplication.getInstance(),
				R.string.network_err);
	}

	@Override
	public void onAfter() {
		activity.loading = false;
		activity.updateEmptyView();
	}

	@Override
	public void onBefore(Request request) {
		activity.loading = true;
		// The loading view appears only while nothing is listed, so fetching page 2 does not cover
		// rows already shown.
		if (activity.adapter == null
				|| activity.adapter.getCount() == 0)
			activity.emptyView.reset().setEmptyVisible(false)
					.setLoadingVisible(true);
	}

	@Override
	public void onResponse(GiftListDao response) {
		handleResult(response);
	}

}
