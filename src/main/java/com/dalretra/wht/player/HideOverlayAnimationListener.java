/*
 * When the hide animation ends, the control bar is set GONE and message 3 is scheduled again on
 * the UI handler for 5000 ms later.
 */
package com.dalretra.wht.player;

import android.view.View;
import android.view.animation.Animation;

class HideOverlayAnimationListener implements Animation.AnimationListener
{
	final MSVideoView videoView;
	
	HideOverlayAnimationListener(MSVideoView videoView)
	{
		this.videoView = videoView;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		videoView.controlBar.setVisibility(View.GONE);

		// Removing any pending message 3 first keeps at most one queued, so each animation end
		// restarts the 5000 ms delay instead of stacking.
		videoView.uiHandler.removeMessages(3);
		videoView.uiHandler.sendEmptyMessageDelayed(3, 5000);
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{

	}

	@Override
	public void onAnimationStart(Animation animation)
	{

	}
}
