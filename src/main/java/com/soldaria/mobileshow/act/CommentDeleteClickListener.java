/*
 * Handles a tap on a comment row. A logged-in user with a non-empty uid gets the report popup, but
 * only on their own comment (uid equal to comment.userid). A tap on anyone else's comment does
 * nothing. Without a valid session, the user is sent to login.
 */
package com.soldaria.mobileshow.act;

import android.text.TextUtils;
import android.view.View;

import com.soldaria.mobileshow.bean.Comment;
import com.soldaria.mobileshow.utils.AppUtils;

class CommentDeleteClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	final Comment comment;
	final int position;

	CommentDeleteClickListener(CommentAdapter adapter, Comment comment,
							   int position) {
		this.adapter = adapter;
		this.comment = comment;
		// This is the comment index, already shifted past any gift row by CommentAdapter, and it
		// is what showReportPopup receives.
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.opusDetailAct.userSession.isLoggedIn()
				&& !TextUtils.isEmpty(adapter.opusDetailAct.userSession
				.getUid())) {
			String uid = adapter.opusDetailAct.userSession.getUid();

			if (uid.equals(comment.userid)) {
				adapter.opusDetailAct.showReportPopup(
						adapter.opusDetailAct, position);
			}
		} else {
			AppUtils.toLogin(adapter.opusDetailAct);
		}
	}
}
