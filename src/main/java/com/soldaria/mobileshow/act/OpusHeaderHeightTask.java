/*
 * Sets the interception layout's height to getContentHeight() plus headerHeight, requests a new
 * layout pass, and then syncs the header's position with the layout.
 */
package com.soldaria.mobileshow.act;

import android.widget.FrameLayout;

class OpusHeaderHeightTask
  implements Runnable
{
  final OpusAct opusAct;
  
  OpusHeaderHeightTask(OpusAct paramOpusAct)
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
