/*
 * Hides the detail screen's follow container when an attached animation ends. Only the end
 * callback acts. Animator calls onAnimationEnd after onAnimationCancel too, so a cancelled
 * animation still leaves the container gone.
 */
package com.soldaria.mobileshow.act;

import android.animation.Animator;
import android.view.View;

class AnimationHideListener implements Animator.AnimatorListener {
    final OpusDetailAct act;

    AnimationHideListener(OpusDetailAct act) {
        this.act = act;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        act.followContainer.setVisibility(View.GONE);
    }
}
