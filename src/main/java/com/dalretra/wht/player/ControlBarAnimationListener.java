/*
 * Animation listener for the top gift panel. It makes the panel visible while the animation runs,
 * hides it and sets giftTopShown at the end, then posts message 9 to the player's UI handler.
 */
package com.dalretra.wht.player;

import android.view.View;
import android.view.animation.Animation;

class ControlBarAnimationListener implements Animation.AnimationListener
{
	final MSVideoView videoView;
	
	ControlBarAnimationListener(MSVideoView videoView)
	{
		this.videoView = videoView;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
		// The flag stays false for the whole run and turns true only in onAnimationEnd.
		videoView.giftTopShown = false;
		videoView.giftPanelTop.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
		
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		videoView.giftTopShown = true;
		videoView.giftPanelTop.setVisibility(View.INVISIBLE);
		
		// A zero delay still queues the message, so the handler runs it after this callback
		// returns, not inline.
		videoView.uiHandler.sendEmptyMessageDelayed(9, 0);
	}
}
