/*
 * Swaps the activity between portrait and landscape when unlocked, and changes nextButton's
 * background between the big and small fullscreen drawables to match the new orientation.
 */
package com.dalretra.wht.player;

import com.soldaria.mobileshow.R;
import android.content.pm.ActivityInfo;
import android.view.View;

class OrientationIconClickListener implements View.OnClickListener
{	
	final MSVideoView videoView;
	
	OrientationIconClickListener(MSVideoView videoView)
	{
		this.videoView = videoView;
	}

	@Override
	public void onClick(View v)
	{
		// When locked the tap is ignored completely, whereas OrientationClickListener still shows
		// the controls.
		if (videoView.isLocked())
			return;
		// Any value other than portrait, including reverse or sensor orientations, takes the else
		// branch and is set to portrait.
		if (videoView.getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
		{
			videoView.nextButton.setBackgroundResource(R.drawable.player_fullscreen_big);
			videoView.setActivityOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		else
		{
			videoView.nextButton.setBackgroundResource(R.drawable.player_fullscreen_small);
			videoView.setActivityOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}
}
