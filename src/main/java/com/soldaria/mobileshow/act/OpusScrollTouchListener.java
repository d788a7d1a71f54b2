/*
 * Drives the collapsing profile header from touch input: it decides which drags to take over,
 * moves the header with the finger within its allowed range, and on release flings it using the
 * measured speed. The header offset, velocity tracker, scroller, pointer ID and loadingMore flag
 * all live on the screen and are shared across these calls.
 */
package com.soldaria.mobileshow.act;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.VelocityTracker;

class OpusScrollTouchListener
  implements com.github.ksoichiro.android.observablescrollview.TouchInterceptionFrameLayout.TouchInterceptionListener
{
  final OpusAct opusAct;
  
  OpusScrollTouchListener(OpusAct paramOpusAct)
  {
    this.opusAct = paramOpusAct;
  }
  
  public void onDownMotionEvent(MotionEvent paramMotionEvent)
  {
    this.opusAct.activePointerId = paramMotionEvent.getPointerId(0);
    this.opusAct.scroller.forceFinished(true);
    if (this.opusAct.velocityTracker == null) {
      this.opusAct.velocityTracker = VelocityTracker.obtain();
    } else {
      this.opusAct.velocityTracker.clear();
    }
    // Keeps the header offset at touch-down so later moves can be measured from it.
    this.opusAct.scrollOffset = com.nineoldandroids.view.ViewHelper.getTranslationY(this.opusAct.interceptionLayout);
    this.opusAct.velocityTracker.addMovement(paramMotionEvent);
  }
  
  public void onMoveMotionEvent(MotionEvent paramMotionEvent, float paramFloat1, float paramFloat2)
  {
    int i = this.opusAct.headerHeight - this.opusAct.minHeaderHeight;
    // Clamps to the range from -(headerHeight - minHeaderHeight) to 0; e.g. header 300, min 100
    // and offset -150 with a move of -80 gives -230, clamped to -200.
    float f = com.github.ksoichiro.android.observablescrollview.ScrollUtils.getFloat(com.nineoldandroids.view.ViewHelper.getTranslationY(this.opusAct.interceptionLayout) + paramFloat2, -i, 0.0F);
    MotionEvent localMotionEvent = MotionEvent.obtainNoHistory(paramMotionEvent);
    // The copy is shifted by the header's travel, so the tracker sees movement relative to the
    // touch-down offset.
    localMotionEvent.offsetLocation(0.0F, f - this.opusAct.scrollOffset);
    this.opusAct.velocityTracker.addMovement(localMotionEvent);
    this.opusAct.translateHeader(f);
  }
  
  public void onUpOrCancelMotionEvent(MotionEvent paramMotionEvent)
  {
    this.opusAct.loadingMore = false;
    if (this.opusAct.velocityTracker == null) {
      return;
    }
    // Velocity in pixels per second, capped at the maximum fling speed.
    this.opusAct.velocityTracker.computeCurrentVelocity(1000, this.opusAct.maxFlingVelocity);
    int i = (int)this.opusAct.velocityTracker.getYVelocity(this.opusAct.activePointerId);
    this.opusAct.activePointerId = -1;
    this.opusAct.scroller.forceFinished(true);
    int j = (int)com.nineoldandroids.view.ViewHelper.getTranslationY(this.opusAct.interceptionLayout);
    int k = -(this.opusAct.headerHeight - this.opusAct.minHeaderHeight);
    // Flings from the current offset over the same range as dragging, from fully collapsed up to
    // 0.
    this.opusAct.scroller.fling(0, j, 0, i, 0, 0, k, 0);
    // Posted to run on a later pass of this thread's loop, after the current event is handled.
    new Handler().post(new OpusScrollSettleRunnable(this));
  }
  
  public boolean shouldInterceptTouchEvent(MotionEvent paramMotionEvent, boolean paramBoolean, float paramFloat1, float paramFloat2)
  {
    boolean bool = false;
    // horizontal drags are left alone; vertical ones are taken while the header can still move
    if ((this.opusAct.loadingMore) || (!(this.opusAct.touchSlop < Math.abs(paramFloat1))) || (!(Math.abs(paramFloat2) < Math.abs(paramFloat1))))
    {
      // Without a scrollable view nothing is taken. Otherwise loadingMore marks an interception in
      // progress; once set, it keeps this branch active for later moves, and a dy of 0 clears it.
      if (this.opusAct.getScrollableView() == null)
      {
        this.opusAct.loadingMore = false;
      }
      else
      {
        int i = this.opusAct.headerHeight - this.opusAct.minHeaderHeight;
        int j = (int)com.nineoldandroids.view.ViewHelper.getTranslationY(this.opusAct.interceptionLayout);
        boolean movingUp = paramFloat2 < 0.0F;
        if (0.0F < paramFloat2)
        {
          if (j < 0)
          {
            this.opusAct.loadingMore = true;
            return true;
          }
        }
        else if ((movingUp) && (-i < j))
        {
          this.opusAct.loadingMore = true;
          return true;
        }
        this.opusAct.loadingMore = false;
      }
    }
    return bool;
  }
}
