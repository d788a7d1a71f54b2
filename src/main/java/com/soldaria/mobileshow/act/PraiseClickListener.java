/*
 * Praises a comment when its praise area is tapped, but only for a logged-in user with a non-empty
 * uid; otherwise it opens login.
 */
package com.soldaria.mobileshow.act;

import android.text.TextUtils;
import android.view.View;

import com.soldaria.mobileshow.utils.AppUtils;

class PraiseClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	final int position;

	PraiseClickListener(CommentAdapter adapter, int position) {
		this.adapter = adapter;
		// This is the comment index, already shifted past any gift row, and it is what
		// praiseComment receives.
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.opusDetailAct.userSession.isLoggedIn()
				&& !TextUtils.isEmpty(adapter.opusDetailAct.userSession
				.getUid())) {
			adapter.opusDetailAct.praiseComment(position);
		} else {
			AppUtils.toLogin(adapter.opusDetailAct);
		}
	}
}
