/*
 * Handles the server's answer to deleting the comment at a given list position: on status "0" it
 * drops that comment locally, closes the bottom popup, reloads the first comment page and signals
 * a refresh, and otherwise it shows a failure toast.
 */
package com.soldaria.mobileshow.act;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.MessageBean;
import com.soldaria.mobileshow.response.MessageResponseCallback;
import com.soldaria.mobileshow.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Request;

class CommentDeleteCallback
  extends MessageResponseCallback
{
  final OpusDetailAct opusDetailAct;
  final int commentIndex;
  
  CommentDeleteCallback(OpusDetailAct paramOpusDetailAct, int paramInt)
  {
    this.opusDetailAct = paramOpusDetailAct;
    this.commentIndex = paramInt;
  }
  
  public void handleDeleteResult(MessageBean paramMessageBean)
  {
    if ((paramMessageBean != null) && "0".equals(paramMessageBean.status))
    {
      // The comment is looked up by position but removed as an object, so the index must still be
      // in range when the answer arrives; the toast and reload only run if the removal succeeded.
      if (this.opusDetailAct.comments.remove(this.opusDetailAct.comments.get(this.commentIndex)))
      {
        ToastUtils.show(this.opusDetailAct, this.opusDetailAct.getString(R.string.del_ok));
        if (this.opusDetailAct.bottomPopup != null) {
          this.opusDetailAct.bottomPopup.dismiss();
        }
        this.opusDetailAct.loadComments(1);
        this.opusDetailAct.commentAdapter.notifyDataSetChanged();
      }
      // Runs on every successful server answer, even when the local removal found nothing.
      this.opusDetailAct.sendCommentRefresh();
      return;
    }
    ToastUtils.show(this.opusDetailAct, this.opusDetailAct.getString(R.string.fail));
  }
  
  public void onAfter() {}
  
  public void onBefore(Request paramRequest) {}
  
  public void onError(Call paramCall, Exception paramException)
  {
    if (this.opusDetailAct.bottomPopup != null) {
      this.opusDetailAct.bottomPopup.dismiss();
    }
  }
  
  public void onResponse(MessageBean paramObject)
  {
    handleDeleteResult(paramObject);
  }
}
