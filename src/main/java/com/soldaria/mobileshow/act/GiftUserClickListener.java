/*
 * Opens the gift sender's opus page when the gift row's avatar is tapped.
 */
package com.soldaria.mobileshow.act;

import android.content.Intent;
import android.view.View;

import com.soldaria.mobileshow.utils.LogUtils;

class GiftUserClickListener implements View.OnClickListener {
	final CommentAdapter adapter;

	GiftUserClickListener(CommentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		LogUtils.debug("OpusDetail", "this is onclick");
		// The gift is read from the adapter at click time, so the click follows the latest setGift
		// rather than the gift shown when the row was bound.
		String userId = adapter.gift.userid;
		Intent intent = new Intent(adapter.opusDetailAct, OpusAct.class);
		intent.putExtra("userId", adapter.gift.userid);
		adapter.opusDetailAct.startActivity(intent);
	}
}
