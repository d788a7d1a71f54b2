/*
 * Handles the coin-list reply for GreenCoinAct: coinList is emptied on every reply and refilled by
 * bindCoinData only when the status is "0", and the adapter is notified either way. For example, a
 * null reply or status "1" leaves an empty list. Network errors show a toast unless the call was
 * cancelled.
 */
package com.soldaria.mobileshow.act;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.CoinBeanDao;
import com.soldaria.mobileshow.response.CoinResponseCallback;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Request;

class CoinBeanCallback extends CoinResponseCallback {
	final GreenCoinAct activity;
	
	CoinBeanCallback(GreenCoinAct activity) {
		this.activity = activity;
	}
	
	public void handleCoinBeans(CoinBeanDao bean) {
		LogUtils.logWithTag(activity.TAG5, "onResponse");
		activity.coinList.clear();
		if (bean != null) {
			if ("0".equals(bean.status))
				activity.bindCoinData(bean);
		}
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onAfter() {
		super.onAfter();
	}

	@Override
	public void onBefore(Request arg0) {
		super.onBefore(arg0);
	}

	@Override
	public void onError(Call arg0, Exception e) {
		// A cancelled call also ends here, but without a toast.
		if (!arg0.isCanceled())
			ToastUtils.show(activity, R.string.networkerro);
	}

	@Override
	public void onResponse(CoinBeanDao coinBean) {
		handleCoinBeans(coinBean);
	}
}
