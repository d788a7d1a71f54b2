/*
 * Runnable posted when a touch ends; it makes the touch listener's profile screen update its
 * scroll position.
 */
package com.soldaria.mobileshow.act;

class OpusScrollSettleRunnable
  implements Runnable
{
  final OpusScrollTouchListener scrollListener;
  
  OpusScrollSettleRunnable(OpusScrollTouchListener paramOpusScrollTouchListener)
  {
    this.scrollListener = paramOpusScrollTouchListener;
  }
  
  public void run()
  {
    this.scrollListener.opusAct.updateScrollPosition();
  }
}
