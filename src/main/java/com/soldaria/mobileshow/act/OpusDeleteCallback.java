/*
 * Handles the answer to deleting an opus from its detail screen and tracks the request there: the
 * loading flag is set while it runs, and afterwards the pull-to-refresh layout is completed and
 * the list footer returns to idle.
 */
package com.soldaria.mobileshow.act;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.MSApplication;
import com.soldaria.mobileshow.bean.MessageBean;
import com.soldaria.mobileshow.response.MessageResponseCallback;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.soldaria.mobileshow.widgets.FooterState;

import okhttp3.Call;
import okhttp3.Request;

class OpusDeleteCallback
  extends MessageResponseCallback
{
  final OpusDetailAct opusDetailAct;
  
  OpusDeleteCallback(OpusDetailAct paramOpusDetailAct)
  {
    this.opusDetailAct = paramOpusDetailAct;
  }
  
  public void handleResult(MessageBean paramMessageBean)
  {
    LogUtils.info(this.opusDetailAct.TAG, "onResponse");
    // On success other screens are told to refresh and this screen closes. The server message is
    // shown either way, or the generic error text when there is no response.
    if ((paramMessageBean != null) && ("0".equals(paramMessageBean.status)))
    {
      LocalBroadcastManager.getInstance(this.opusDetailAct.getApplicationContext()).sendBroadcast(new Intent("mobileshow.recivers.opus_refresh"));
      // Finishing does not skip the toast below, which uses the application context rather than
      // this closing activity.
      this.opusDetailAct.finish();
    }
    ToastUtils.show(this.opusDetailAct.getApplicationContext(), paramMessageBean != null ? paramMessageBean.message : this.opusDetailAct.getString(R.string.networkerro));
  }
  
  /**
   * Undoes what onBefore set up: clears the loading flag, stops the refresh indicator and resets
   * the footer.
   */
  public void onAfter()
  {
    this.opusDetailAct.loading = false;
    this.opusDetailAct.refreshLayout.refreshComplete();
    this.opusDetailAct.listView.setFooterViewState(FooterState.Idle);
    LogUtils.info(this.opusDetailAct.TAG, "onFinish");
  }
  
  public void onBefore(Request paramRequest)
  {
    this.opusDetailAct.loading = true;
    LogUtils.info(this.opusDetailAct.TAG, "onStart");
  }
  
  /**
   * Network failures only show a toast; the screen stays open.
   */
  public void onError(Call paramCall, Exception paramException)
  {
    String str = this.opusDetailAct.getString(R.string.networkerro);
    ToastUtils.show(MSApplication.getInstance(), str);
  }
  
  public void onResponse(MessageBean paramObject)
  {
    handleResult(paramObject);
  }
}
