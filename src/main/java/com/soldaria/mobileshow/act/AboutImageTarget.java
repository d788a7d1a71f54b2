/*
 * Picasso load target for the about screen: once the bitmap arrives, it passes the activity's
 * title, the stored image URL and the bitmap to the share helper's Weibo share, while placeholder
 * and failure callbacks do nothing.
 */
package com.soldaria.mobileshow.act;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

class AboutImageTarget
  implements com.squareup.picasso.Target
{
  final AboutAct aboutAct;
  final String imageUrl;
  
  AboutImageTarget(AboutAct paramAboutAct, String paramString)
  {
    this.aboutAct = paramAboutAct;
    this.imageUrl = paramString;
  }
  
  public void onBitmapLoaded(Bitmap paramBitmap, com.squareup.picasso.Picasso.LoadedFrom paramSource)
  {
    this.aboutAct.shareHelper.shareToWeibo(this.aboutAct.activity.title, this.imageUrl, paramBitmap);
  }
  
  public void onPrepareLoad(Drawable paramDrawable) {}
  
  public void onBitmapFailed(Drawable paramDrawable) {}
}
