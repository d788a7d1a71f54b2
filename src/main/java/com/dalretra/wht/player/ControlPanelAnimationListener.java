/*
 * Mirrors ControlBarAnimationListener for the bottom gift panel: visible while animating, then
 * made INVISIBLE with giftBottomShown set, followed by message 9 on the UI handler.
 */
package com.dalretra.wht.player;

import android.view.View;
import android.view.animation.Animation;

class ControlPanelAnimationListener implements Animation.AnimationListener
{
	final MSVideoView videoView;
	
	ControlPanelAnimationListener(MSVideoView videoView)
	{
		this.videoView = videoView;
	}
	@Override
	public void onAnimationStart(Animation animation)
	{
		// giftBottomShown is false during the animation and becomes true only once onAnimationEnd
		// runs.
		videoView.giftBottomShown = false;
		videoView.giftPanelBottom.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
		
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		videoView.giftBottomShown = true;
		videoView.giftPanelBottom.setVisibility(View.INVISIBLE);
		
		// Queued with zero delay, so the handler processes it on a later loop pass, after this
		// callback.
		videoView.uiHandler.sendEmptyMessageDelayed(9, 0);
	}
}
