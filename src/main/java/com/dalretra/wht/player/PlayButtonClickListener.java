/*
 * Play button handler: when locked it only shows the controls for 5000 ms; otherwise it shows them
 * and toggles play and pause.
 */
package com.dalretra.wht.player;

import android.view.View;

class PlayButtonClickListener implements View.OnClickListener
{
	final MSVideoView videoView;
	
	PlayButtonClickListener(MSVideoView videoView)
	{
		this.videoView = videoView;
	}

	public void onClick(View v)
	{
		if (videoView.isLocked())
			videoView.show(5000);
		else
		{
			// The state is read before the toggle, so a tap that resumes playback keeps the
			// controls for 15000, and a tap that pauses uses plain show().
			if (videoView.videoView.isPaused())
				videoView.show(15000);
			else
				videoView.show();
			videoView.togglePlayPause();
		}
	}
}
