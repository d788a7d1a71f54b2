/*
 * Applies the server's answer to a like toggle on one comment: on status "0" the comment's like
 * flag and count flip in place and the list and other listeners are refreshed; any other answer
 * shows a failure toast.
 */
package com.soldaria.mobileshow.act;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.Comment;
import com.soldaria.mobileshow.bean.MessageBean;
import com.soldaria.mobileshow.response.MessageResponseCallback;
import com.soldaria.mobileshow.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Request;

class CommentPraiseCallback
  extends MessageResponseCallback
{
  final OpusDetailAct opusDetailAct;
  final int commentIndex;
  
  CommentPraiseCallback(OpusDetailAct paramOpusDetailAct, int paramInt)
  {
    this.opusDetailAct = paramOpusDetailAct;
    this.commentIndex = paramInt;
  }
  
  /**
   * The index must still point at the same comment when the answer arrives, since each step looks
   * it up by position again; e.g. status 0 with 5 likes becomes status 1 with 6, and status 1 with
   * 6 returns to 0 with 5.
   */
  public void handlePraiseResult(MessageBean paramMessageBean)
  {
    if ((paramMessageBean != null) && "0".equals(paramMessageBean.status))
    {
      // toggle the praise state locally
      if (((Comment)this.opusDetailAct.comments.get(this.commentIndex)).praiseStatus == 0)
      {
        ((Comment)this.opusDetailAct.comments.get(this.commentIndex)).praiseStatus = 1;
        ((Comment)this.opusDetailAct.comments.get(this.commentIndex)).praisecount += 1;
      }
      else
      {
        ((Comment)this.opusDetailAct.comments.get(this.commentIndex)).praiseStatus = 0;
        ((Comment)this.opusDetailAct.comments.get(this.commentIndex)).praisecount -= 1;
      }
      this.opusDetailAct.commentAdapter.notifyDataSetChanged();
      this.opusDetailAct.sendCommentRefresh();
    }
    else
    {
      ToastUtils.show(this.opusDetailAct, this.opusDetailAct.getString(R.string.fail));
    }
  }
  
  public void onAfter() {}
  
  public void onBefore(Request paramRequest) {}
  
  public void onError(Call paramCall, Exception paramException)
  {
    // Cancelled calls stay silent; other network errors show a toast.
    if (!paramCall.isCanceled())
      ToastUtils.show(opusDetailAct, R.string.networkerro);
  }
  
  public void onResponse(MessageBean paramObject)
  {
    handlePraiseResult(paramObject);
  }
}
