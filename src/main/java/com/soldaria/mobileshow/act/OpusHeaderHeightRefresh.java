/*
 * Resizes the touch-interception layout to the content height plus the full header height, e.g.
 * 1000 + 300 = 1300 px, then requests layout and re-syncs the header position.
 */
package com.soldaria.mobileshow.act;

import android.widget.FrameLayout;

class OpusHeaderHeightRefresh
  implements Runnable
{
  final OpusAct opusAct;
  
  OpusHeaderHeightRefresh(OpusAct paramOpusAct)
  {
    this.opusAct = paramOpusAct;
  }
  
  public void run()
  {
    FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams)this.opusAct.interceptionLayout.getLayoutParams();
    localLayoutParams.height = (this.opusAct.getContentHeight() + this.opusAct.headerHeight);
    this.opusAct.interceptionLayout.requestLayout();
    this.opusAct.syncHeaderPosition();
  }
}
