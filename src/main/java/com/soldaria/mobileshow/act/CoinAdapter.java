/*
 * Backs the coin list of GreenCoinAct: each row shows a bean's coinRemark, plus a pay button
 * labelled with its rmbRemark that opens PayAct through CoinPayClickListener. Rows are recycled
 * through a CoinViewHolder kept in the view's tag, so every bound field is set again on each
 * getView call.
 */
package com.soldaria.mobileshow.act;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.CoinBean;

import java.util.ArrayList;

class CoinAdapter extends BaseAdapter {
	final GreenCoinAct activity;
	
	Context context;
	/**
	 * Held as passed in, with no copy; the adapter only reads it, and its size is the row count.
	 */
	ArrayList<CoinBean> coins;

	public CoinAdapter(GreenCoinAct activity, Context context, ArrayList coins) {
		this.activity = activity;
		this.context = context;
		this.coins = coins;
	}

	@Override
	public int getCount() {
		return coins.size();
	}

	@Override
	public Object getItem(int position) {
		return coins.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CoinViewHolder holder = null;
		// A new row inflates item_green_coin and caches its two views in a holder stored as the
		// tag; a recycled row gets that holder back from the tag instead of searching the views
		// again.
		if (convertView == null) {
			holder = new CoinViewHolder(activity);
			convertView = View.inflate(context, R.layout.item_green_coin, null);
			holder.remarkView = (TextView) convertView.findViewById(R.id.coin_market);
			holder.payButton = (Button) convertView.findViewById(R.id.coin_price);
			convertView.setTag(holder);
		} else {
			holder = (CoinViewHolder) convertView.getTag();
		}

		CoinBean bean = coins.get(position);
		// An empty coinRemark clears the text, so a recycled row does not show the previous row's.
		if (!TextUtils.isEmpty(bean.coinRemark))
			holder.remarkView.setText(bean.coinRemark);
		else
			holder.remarkView.setText("");
		
		// When rmbRemark is empty, the button is cleared of the text and the listener of the row
		// it last showed.
		if (!TextUtils.isEmpty(bean.rmbRemark)) {
			holder.payButton.setText(bean.rmbRemark);
			// A new listener is made on each bind and captures this row's bean, so a recycled
			// button pays for the bean it now shows.
			holder.payButton.setOnClickListener(new CoinPayClickListener(this, bean));
		} else {
			holder.payButton.setText("");
			holder.payButton.setOnClickListener(null);
		}

		return convertView;
	}
}
