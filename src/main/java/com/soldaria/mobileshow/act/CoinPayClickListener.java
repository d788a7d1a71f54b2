/*
 * Opens PayAct for one coin package, passing the bean captured at bind time as the "CoinBean"
 * extra; putExtra with that bean needs CoinBean to be Serializable or Parcelable.
 */
package com.soldaria.mobileshow.act;

import android.content.Intent;
import android.view.View;

import com.soldaria.mobileshow.bean.CoinBean;

class CoinPayClickListener implements View.OnClickListener {
	final CoinAdapter adapter;
	final CoinBean coinBean;

	CoinPayClickListener(CoinAdapter adapter, CoinBean coinBean) {
		this.adapter = adapter;
		this.coinBean = coinBean;
	}
	@Override
	public void onClick(View v) {
		Intent selectPayTypeIntent = new Intent(adapter.activity, PayAct.class);
		selectPayTypeIntent.putExtra("CoinBean", coinBean);
		adapter.activity.startActivity(selectPayTypeIntent);
	}
}
