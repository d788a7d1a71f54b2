/*
 * Handles the server's answer to posting a comment on an opus. The input box is cleared before the
 * request goes out; on status "0" the screen broadcasts an opus refresh, hides the keyboard,
 * completes the returned comment with the poster's account data, puts it at the top of the list
 * and bumps the shown comment count. Toasts use the application instance rather than the activity.
 */
package com.soldaria.mobileshow.act;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.MSApplication;
import com.soldaria.mobileshow.bean.Comment;
import com.soldaria.mobileshow.bean.CommentDao;
import com.soldaria.mobileshow.response.CommentResponseCallback;
import com.soldaria.mobileshow.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Request;

class OpusCommentPostCallback
  extends CommentResponseCallback
{
  final OpusDetailAct opusDetailAct;
  
  OpusCommentPostCallback(OpusDetailAct paramOpusDetailAct)
  {
    this.opusDetailAct = paramOpusDetailAct;
  }
  
  public void handleCommentResult(CommentDao paramCommentDao)
  {
    // An answer that arrives for a closing screen is dropped, so no views or lists are touched
    // after finish.
    if (this.opusDetailAct.isFinishing()) {
      return;
    }
    if ((paramCommentDao != null) && ("0".equals(paramCommentDao.status)))
    {
      LocalBroadcastManager.getInstance(this.opusDetailAct.getApplicationContext()).sendBroadcast(new Intent("mobileshow.recivers.opus_refresh"));
      ((InputMethodManager)this.opusDetailAct.getSystemService("input_method")).hideSoftInputFromWindow(this.opusDetailAct.sendButton.getWindowToken(), 0);
      if (paramCommentDao.comment != null)
      {
        Comment localComment = paramCommentDao.comment;
        // fill in the poster's own data where the server left it out
        if (TextUtils.isEmpty(localComment.head)) {
          localComment.head = this.opusDetailAct.userSession.getHead();
        }
        if (TextUtils.isEmpty(localComment.nickName)) {
          localComment.nickName = this.opusDetailAct.userSession.getNickname();
        }
        // Unlike head and nickname, these account fields are always overwritten from the local
        // session, whatever the server sent.
        localComment.apply = this.opusDetailAct.userSession.getAccount().apply;
        localComment.type = this.opusDetailAct.userSession.getAccount().type;
        localComment.types = this.opusDetailAct.userSession.getAccount().types;
        localComment.typepics = this.opusDetailAct.userSession.getAccount().typepics;
        this.opusDetailAct.commentInputEditText.setText("");
        // Inserting at position 0 puts the new comment first without reloading the list.
        this.opusDetailAct.comments.add(0, localComment);
        this.opusDetailAct.commentAdapter.notifyDataSetChanged();
        // The count is only bumped once the opus details have loaded; otherwise bindCommentCount
        // is not called.
        if (this.opusDetailAct.opusDetail != null)
        {
          this.opusDetailAct.opusDetail.commentCount += 1;
          this.opusDetailAct.bindCommentCount();
        }
      }
      ToastUtils.show(MSApplication.getInstance(), R.string.comment_success);
      return;
    }
    String str = this.opusDetailAct.getString(R.string.fail);
    ToastUtils.show(MSApplication.getInstance(), str);
  }
  
  public void onAfter()
  {
    if (this.opusDetailAct.isFinishing()) {}
  }
  
  public void onBefore(Request paramRequest)
  {
    // Clearing happens before the server answers, so the typed text is gone even if the post
    // fails.
    if (this.opusDetailAct.commentInputEditText != null) {
      this.opusDetailAct.commentInputEditText.setText("");
    }
  }
  
  public void onError(Call paramCall, Exception paramException)
  {
    String str = this.opusDetailAct.getString(R.string.fail);
    ToastUtils.show(MSApplication.getInstance(), str);
  }
  
  public void onResponse(CommentDao paramObject)
  {
    handleCommentResult(paramObject);
  }
}
