/*
 * Toggles the program list's visibility, keeping the controls up for 15000 while it opens and 5000
 * when it closes.
 */
package com.dalretra.wht.player;

import android.view.View;

class ToggleBarClickListener implements View.OnClickListener
{
	final MSVideoView videoView;
	
	ToggleBarClickListener(MSVideoView videoView)
	{
		this.videoView = videoView;
	}

	public void onClick(View v)
	{
		// isShown is also false when any ancestor is hidden, so a list hidden by its parent counts
		// as hidden and is opened.
		if (videoView.programList.isShown())
		{
			videoView.show(5000);
			videoView.programList.setVisibility(View.GONE);
		}
		else
		{
			videoView.show(15000);
			videoView.programList.setVisibility(View.VISIBLE);
		}
	}
}
