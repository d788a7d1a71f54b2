/*
 * Handles one page of the gift list for MyGiftAct: it records the page as currentPage, and for
 * page 1 it clears the list and keeps a non-null reply as activity.dao before rows are appended.
 * The header text is hidden when status "0" brings a non-empty list, and shown for error replies
 * and empty pages. onBefore and onAfter bracket the request with the loading flag, and onAfter
 * also ends the pull-to-refresh and resets the footer.
 */
package com.soldaria.mobileshow.act;

import android.view.View;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.MyGiftBeanDao;
import com.soldaria.mobileshow.response.MyGiftResponseCallback;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.soldaria.mobileshow.widgets.FooterState;

import okhttp3.Call;
import okhttp3.Request;

class MyGiftCallback extends MyGiftResponseCallback {
	final MyGiftAct activity;
	final int page;
	
	MyGiftCallback(MyGiftAct activity, int page) {
		this.activity = activity;
		this.page = page;
	}
	
	public void handleGiftList(MyGiftBeanDao dao) {
		LogUtils.logWithTag(MyGiftAct.TAG, "onResponse");
		activity.currentPage = page;
		if (page == 1) {
			activity.gifts.clear();
			// The adapter is told about the emptied list at once, before any new rows are
			// appended.
			activity.adapter.notifyDataSetChanged();
			if (null != dao)
				activity.dao = dao;
		}
		// For example, page 2 with status "0" and an empty list shows the header, while the rows
		// already loaded stay.
		if (dao != null && "0".equals(dao.status)) {
			if (null != dao.list && !dao.list.isEmpty()) {
				activity.headerText.setVisibility(View.GONE);
				activity.appendGifts(dao.list);
			} else {
				activity.headerText.setVisibility(View.VISIBLE);
			}
		} else {
			activity.headerText.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onAfter() {
		activity.loading = false;
		activity.refreshLayout.refreshComplete();
		activity.listView.setFooterViewState(FooterState.Idle);
		LogUtils.logWithTag(MyGiftAct.TAG, "onFinish");
	}
	
	@Override
	public void onBefore(Request request) {
		activity.loading = true;
		LogUtils.logWithTag(MyGiftAct.TAG, "onStart");
	}
	
	@Override
	public void onError(Call call, Exception e) {
		if (!call.isCanceled())
			ToastUtils.show(activity, R.string.networkerro);
	}
	
	@Override
	public void onResponse(MyGiftBeanDao dao) {
		handleGiftList(dao);
	}
}
