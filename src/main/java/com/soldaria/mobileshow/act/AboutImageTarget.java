package com.soldaria.mobileshow.act;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

class AboutImageTarget
  implements com.f.b.bi
{
  final AboutAct aboutAct;
  final String imageUrl;
  
  AboutImageTarget(AboutAct paramAboutAct, String paramString)
  {
    this.aboutAct = paramAboutAct;
    this.imageUrl = paramString;
  }
  
  /**
   * When the bitmap is ready, shares it together with the about activity's title and the URL given
   * at construction.
   */
  public void a(Bitmap paramBitmap, com.f.b.aq paramSource)
  {
    this.aboutAct.shareHelper.share(this.aboutAct.activity.title, this.imageUrl, paramBitmap);
  }
  
  public void a(Drawable paramDrawable) {}
  
  public void b(Drawable paramDrawable) {}
}
