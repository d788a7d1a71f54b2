/*
 * Receives one page of a user's opus list for OpusListFragment and writes the results into its
 * shared fields. onBefore marks loading and shows a spinner on the very first load. onResponse
 * appends the page, or on page 1 replaces the list. onAfter clears loading, resets the footer and
 * refreshes the empty or error view.
 */
package com.soldaria.mobileshow.act;

import android.view.View;

import com.soldaria.mobileshow.MSApplication;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.OpusDao;
import com.soldaria.mobileshow.response.OpusResponseCallback;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.soldaria.mobileshow.widgets.FooterState;

import okhttp3.Call;
import okhttp3.Request;

class OpusPageCallback extends OpusResponseCallback {
	final OpusListFragment fragment;
	final int page;

	OpusPageCallback(OpusListFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	public void onPageLoaded(OpusDao data) {
		// Page 1 clears the list and replaces opusDao even when data is null; a null then makes
		// updateViewState show the reload prompt.
		if (page == 1) { // 刷新
			fragment.opusList.clear();
			fragment.adapter.notifyDataSetChanged();
			fragment.opusDao = data;
		}
		if (data == null || data.list == null) {
			return;
		}

		// currentPage only advances when a page actually brought a list, so a failed page can be
		// requested again.
		fragment.currentPage = page;
		fragment.opusList.addAll(data.list);
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onAfter() {
		fragment.loading = false;
		fragment.setFooterState(FooterState.Idle);
		fragment.updateViewState();
	}

	@Override
	public void onBefore(Request request) {
		fragment.loading = true;
		// The spinner replaces the list only before any page-1 data exists; a later refresh keeps
		// the old rows visible.
		if (page == 1 && (fragment.opusDao == null)) {
			fragment.listView.setVisibility(View.GONE);
			fragment.statusView.show().showImage(false).showProgress(true);
		}
	}

	@Override
	public void onError(Call call, Exception e) {
		// Requests cancelled in onDestroyView end here without a toast.
		if (!call.isCanceled())
			ToastUtils.show(MSApplication.getInstance(), R.string.networkerro);
	}

	@Override
	public void onResponse(OpusDao response) {
		onPageLoaded(response);
	}
}
