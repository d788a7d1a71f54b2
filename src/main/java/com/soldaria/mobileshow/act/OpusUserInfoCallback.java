/*
 * Loads another user's profile for the profile screen; loaded is set while the request runs and an
 * optional non-cancelable progress dialog is shown.
 */
package com.soldaria.mobileshow.act;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.OtherUserInfoDao;
import com.soldaria.mobileshow.dialog.ProgressDialogs;
import com.soldaria.mobileshow.response.OtherUserInfoResponseCallback;
import com.soldaria.mobileshow.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Request;

class OpusUserInfoCallback
  extends OtherUserInfoResponseCallback
{
  final OpusAct opusAct;
  final boolean showProgress;
  
  OpusUserInfoCallback(OpusAct paramOpusAct, boolean paramBoolean)
  {
    this.opusAct = paramOpusAct;
    this.showProgress = paramBoolean;
  }
  
  public void handleUserInfo(OtherUserInfoDao paramOtherUserInfoDao)
  {
    if ((paramOtherUserInfoDao != null) && ("0".equals(paramOtherUserInfoDao.status)))
    {
      this.opusAct.userInfo = paramOtherUserInfoDao.result;
      this.opusAct.fillUserInfo();
      // Each successful load clears interceptEnabled, which decides how later failures are handled
      // below.
      this.opusAct.interceptEnabled = false;
    }
    while (!this.opusAct.interceptEnabled) {
      return;
    }
    // Reached only on a failed answer while interceptEnabled is still set; after any successful
    // load it is false, so a later failed refresh leaves the screen as it is.
    ToastUtils.showLong(this.opusAct, "用户不存在");
    this.opusAct.finish();
  }
  
  public void onAfter()
  {
    this.opusAct.loaded = false;
    if (this.opusAct.progressDialog != null) {
      this.opusAct.progressDialog.dismiss();
    }
  }
  
  public void onBefore(Request paramRequest)
  {
    this.opusAct.loaded = true;
    // No dialog is built for a finishing screen.
    if ((this.showProgress) && (!this.opusAct.isFinishing()))
    {
      this.opusAct.progressDialog = ProgressDialogs.createDialog(this.opusAct, this.opusAct.getString(R.string.pleasewait), this.opusAct);
      this.opusAct.progressDialog.setCancelable(false);
      this.opusAct.progressDialog.show();
    }
  }
  
  public void onError(Call paramCall, Exception paramException)
  {
    if (!paramCall.isCanceled())
      ToastUtils.show(opusAct, R.string.networkerro);
  }
  
  public void onResponse(OtherUserInfoDao paramObject)
  {
    handleUserInfo(paramObject);
  }
}
