/*
 * Handles one page of the focus or fans request for CurrencyListFragment and writes the shared
 * items, focusData and pageNo. onBefore sets loading and shows a progress view before the first
 * data arrives. onAfter clears loading, resets the footer and lets updateViewState choose the
 * screen.
 */
package com.soldaria.mobileshow.act;

import android.view.View;

import com.soldaria.mobileshow.MSApplication;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.UserFocusDao;
import com.soldaria.mobileshow.response.UserFocusResponseCallback;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.soldaria.mobileshow.widgets.FooterState;

import okhttp3.Call;
import okhttp3.Request;

class FocusListCallback extends UserFocusResponseCallback {
	final CurrencyListFragment fragment;
	final int page;
	
	FocusListCallback(final CurrencyListFragment fragment, int page)
	{
		this.fragment = fragment;
		this.page = page;
	}
	
	public void handleResponse(UserFocusDao resp) {
    	// Page 1 clears items first. focusData is replaced only when resp is non-null, so a null
    	// response empties the list but keeps the old totals.
    	if (page == 1) {
    		this.fragment.items.clear();
            if (null != resp) {
            	this.fragment.focusData = resp.result;
            }
        }

        // pageNo advances only when a result is present. A failed page N therefore leaves pageNo
        // at N-1, and the next scroll asks for page N again.
        if (null != resp && null != resp.result) {
        	this.fragment.pageNo = page;
            this.fragment.addItems(resp.result);
        }
    }
    
    @Override
    public void onAfter() {
    	this.fragment.loading = false;
    	this.fragment.setFooterState(FooterState.Idle);
    	this.fragment.updateViewState();
        super.onAfter();
    }


	@Override
	public void onBefore(Request request) {
		this.fragment.loading = true;
		// The full-screen progress view replaces the list only before any data exists. Later pages
		// rely on the footer instead.
		if (null == this.fragment.focusData) {
			this.fragment.statusView.show().showTip(false).showProgress(true);
			this.fragment.listView.setVisibility(View.GONE);
        }
        super.onBefore(request);
    }


	@Override
	public void onError(Call call, Exception e) {
		// Cancelled calls, such as those cancelled in onDestroy, show no toast.
		if (!call.isCanceled())
			ToastUtils.show(MSApplication.getInstance(), R.string.networkerro);
	}
    
    @Override
    public void onResponse(UserFocusDao response) {
    	this.handleResponse(response);
    }
    
}
