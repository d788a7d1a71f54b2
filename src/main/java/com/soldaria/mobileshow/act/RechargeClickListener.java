/*
 * Starts a custom-amount recharge from GreenCoinAct: the typed amount is checked, wrapped in a new
 * CoinBean and sent to PayAct under the same "CoinBean" extra a coin-list row uses.
 */
package com.soldaria.mobileshow.act;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.CoinBean;
import com.soldaria.mobileshow.utils.ToastUtils;

class RechargeClickListener implements View.OnClickListener {
	final GreenCoinAct activity;
	
	RechargeClickListener(GreenCoinAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		String amountStr = activity.rechargeInput.getText().toString();
		if (TextUtils.isEmpty(amountStr)) {
			ToastUtils.show(activity, activity.getString(R.string.green_coin_recharge_input_hint));
			return;
		}

		// Any text starting with "0" stops here with a hint toast, so "0", "05" and "0.5" are
		// refused while "5" goes on.
		if (amountStr.startsWith("0")) {
			ToastUtils.show(activity, activity.getString(R.string.green_coin_recharge_input_not_zero_hint));
			return;
		}

		if (!TextUtils.isEmpty(amountStr)) {
			CoinBean bean = new CoinBean();
			// For input "5", both remarks begin with "5" followed by a unit suffix, and rmb
			// becomes 5.0.
			bean.coinRemark = amountStr + "青币";
			bean.rmbRemark  = amountStr + "人民币";
			bean.rmb        = Double.parseDouble(amountStr);
			Intent intent = new Intent(activity, PayAct.class);
			intent.putExtra("CoinBean", bean);
			activity.startActivity(intent);
		}
	}
}
