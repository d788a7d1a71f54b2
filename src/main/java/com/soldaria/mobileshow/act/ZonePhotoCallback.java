/*
 * Handles one page of the photo-wall request for ZonePhotoAct. onBefore sets loading, onResponse
 * clears the photos on page 1 and appends the page's photos, and onAfter clears loading and resets
 * the refresh layout and the grid footer. Network errors other than cancellations show a toast.
 */
package com.soldaria.mobileshow.act;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.PhotoBeanDao;
import com.soldaria.mobileshow.response.PhotoResponseCallback;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.soldaria.mobileshow.widgets.FooterState;

import okhttp3.Call;
import okhttp3.Request;

class ZonePhotoCallback extends PhotoResponseCallback {
	final ZonePhotoAct activity;
	final int page;

	ZonePhotoCallback(ZonePhotoAct activity, int page)
	{
		this.activity = activity;
		this.page = page;
	}

	public void handleResponse(PhotoBeanDao resp) {
		LogUtils.debug(ZonePhotoAct.TAG22, "onResponse");

		// Page 1 empties the grid before the response is checked, so a failed refresh leaves the
		// grid empty.
		if (page == 1)
		{
			activity.photos.clear();
			activity.adapter.notifyDataSetChanged();
		}

		// A null response, a nonzero status or a null result returns early with currentPage and
		// totalPages unchanged.
		if (null == resp)
		{
			return;
		}
		if (0 != resp.status)
		{
			return;
		}
		if (null == resp.result)
		{
			return;
		}

		// currentPage and totalPages change only when a usable result with status 0
		// arrived.
		activity.currentPage = page;
		// totalPages is taken from result.total on every accepted page, not only on page 1.
		activity.totalPages = resp.result.total;

		activity.addPhotos(resp.result.photowall);
	}

	@Override
	public void onAfter() {
		activity.loading = false;
		activity.refreshLayout.refreshComplete();
		activity.gridView.setFooterViewState(FooterState.Idle);
	}

	@Override
	public void onBefore(Request request) {
		activity.loading = true;
		LogUtils.debug(ZonePhotoAct.TAG22, "onStart");
	}

	@Override
	public void onResponse(PhotoBeanDao response) {
		this.handleResponse(response);
	}
	
	@Override
	public void onError(Call call, Exception e) {
		// Cancelled calls show no toast.
		if (!call.isCanceled())
			ToastUtils.show(activity, R.string.networkerro);
	}
}
