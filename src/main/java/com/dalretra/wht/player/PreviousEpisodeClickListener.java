/*
 * Click handler that calls stop() on MSVideoView's static controllerListener and ignores the
 * clicked view.
 */
package com.dalretra.wht.player;

import android.view.View;

class PreviousEpisodeClickListener implements View.OnClickListener
{
	final MSVideoView videoView;
	
	PreviousEpisodeClickListener(MSVideoView videoView)
	{
		this.videoView = videoView;
	}

	public void onClick(View v) {
		MSVideoView.controllerListener.stop();
	}
}
