/*
 * Click handler for the orientation control. While locked it only shows the controls for 5000 ms;
 * in portrait it finishes the activity, otherwise it shows the controls and switches to portrait.
 */
package com.dalretra.wht.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

class OrientationClickListener implements View.OnClickListener
{	
	final MSVideoView videoView;
	
	OrientationClickListener(MSVideoView videoView)
	{
		this.videoView = videoView;
	}

	@Override
	public void onClick(View v)
	{
		if (videoView.isLocked())
			videoView.show(5000);
		else
		{
			if (videoView.getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
			{
				Activity activity = videoView.activity;
				// The isFinishing check keeps a repeated tap from setting pendingOpen and calling
				// finish again while the activity is already closing.
				if (!activity.isFinishing())
				{
					videoView.pendingOpen = true;
					activity.finish();
				}
			}
			else
			{
				videoView.show();
				videoView.setActivityOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
	}
}
