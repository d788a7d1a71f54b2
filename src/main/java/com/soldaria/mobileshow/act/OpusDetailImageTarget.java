/*
 * Glide target that shares the loaded bitmap to Weibo with the opus title and image URL once the
 * image is ready, and shows a toast when loading fails.
 */
package com.soldaria.mobileshow.act;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import com.soldaria.mobileshow.utils.ToastUtils;

class OpusDetailImageTarget
  extends com.bumptech.glide.request.target.SimpleTarget<Bitmap>
{
  final String imageUrl;
  final OpusDetailAct opusDetailAct;
  
  OpusDetailImageTarget(OpusDetailAct paramOpusDetailAct, String paramString)
  {
    this.opusDetailAct = paramOpusDetailAct;
    this.imageUrl = paramString;
  }
  
  public void onResourceReady(Bitmap paramBitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> paramAnimation)
  {
    // The opus details must be loaded by now, since their title is read here.
    this.opusDetailAct.shareHelper.shareToWeibo(this.opusDetailAct.opusDetail.title, this.imageUrl, paramBitmap);
  }
  
  public void onLoadFailed(Exception paramException, Drawable paramDrawable)
  {
    super.onLoadFailed(paramException, paramDrawable);
    ToastUtils.show(this.opusDetailAct, "失败");
  }
}
