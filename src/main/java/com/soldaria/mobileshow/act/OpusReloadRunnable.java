/*
 * Runnable that tells the profile screen to update its scroll position when run.
 */
package com.soldaria.mobileshow.act;

class OpusReloadRunnable
  implements Runnable
{
  final OpusAct opusAct;
  
  OpusReloadRunnable(OpusAct paramOpusAct)
  {
    this.opusAct = paramOpusAct;
  }
  
  public void run()
  {
    this.opusAct.updateScrollPosition();
  }
}
