/*
 * Opens the opus page of a comment's author, passing the comment's userid as the "userId" extra.
 */
package com.soldaria.mobileshow.act;

import android.content.Intent;
import android.view.View;

import com.soldaria.mobileshow.bean.Comment;

class CommentAuthorClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	final Comment comment;

	CommentAuthorClickListener(CommentAdapter adapter, Comment comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.opusDetailAct, OpusAct.class);
		intent.putExtra("userId", comment.userid);
		adapter.opusDetailAct.startActivity(intent);
	}
}
