/*
 * Handles the answer to following or unfollowing a user on the profile screen. A progress dialog
 * is shown while the request runs and removed afterwards. On status "0" the server's new focus
 * status is stored on the shown user, and the button, fan count and other screens are updated, the
 * latter through two local broadcasts; other answers show an error toast.
 */
package com.soldaria.mobileshow.act;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.MessageBean;
import com.soldaria.mobileshow.dialog.ProgressDialogs;
import com.soldaria.mobileshow.response.MessageResponseCallback;
import com.soldaria.mobileshow.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Request;

class OpusFocusCallback
  extends MessageResponseCallback
{
  final OpusAct opusAct;
  
  OpusFocusCallback(OpusAct paramOpusAct)
  {
    this.opusAct = paramOpusAct;
  }
  
  public void handleFocusResult(MessageBean paramMessageBean)
  {
    if ((paramMessageBean != null) && ("0".equals(paramMessageBean.status)))
    {
      // The status is taken from the server rather than flipped locally; userInfo.user must
      // already be loaded.
      this.opusAct.userInfo.user.focusStatus = paramMessageBean.focusStatus;
      this.opusAct.updateFocusStatus(this.opusAct.userInfo.user.focusStatus);
      // E.g. a new status of 1 adds one fan; a status of 0 removes one.
      if (this.opusAct.userInfo.user.focusStatus == 0) {
        this.opusAct.changeFansCount(-1);
      } else {
        this.opusAct.changeFansCount(1);
      }
      ToastUtils.show(this.opusAct.getApplicationContext(), this.opusAct.getString(R.string.successfull));
      Intent localIntent = new Intent("mobileshow.recivers.focus_change");
      localIntent.putExtra("focusStatus", paramMessageBean.focusStatus);
      LocalBroadcastManager.getInstance(this.opusAct).sendBroadcast(localIntent);
      LocalBroadcastManager.getInstance(this.opusAct).sendBroadcast(new Intent("mobileshow.recivers.focus_fans"));
    }
    else
    {
      ToastUtils.show(this.opusAct.getApplicationContext(), R.string.unknown_erro);
    }
  }
  
  public void onAfter()
  {
    if (this.opusAct.progressDialog != null)
    {
      this.opusAct.progressDialog.dismiss();
      // Nulling it means the next request builds a fresh dialog and later checks see none open.
      this.opusAct.progressDialog = null;
    }
  }
  
  public void onBefore(Request paramRequest)
  {
    this.opusAct.progressDialog = ProgressDialogs.createDialog(this.opusAct, this.opusAct.getString(R.string.pleasewait), this.opusAct);
    this.opusAct.progressDialog.show();
  }
  
  public void onError(Call paramCall, Exception paramException)
  {
    if (!paramCall.isCanceled())
      ToastUtils.show(this.opusAct.getApplicationContext(), R.string.unknown_erro);
  }
  
  public void onResponse(MessageBean paramObject)
  {
    handleFocusResult(paramObject);
  }
}
