/*
 * Toggles the danmaku view and stores the new state with saveDanmakuOpen, choosing the direction
 * from the view's current isShown.
 */
package com.dalretra.wht.player;

import android.view.View;

class ToggleControlsClickListener implements View.OnClickListener
{
	final MSVideoView videoView;
	
	ToggleControlsClickListener(MSVideoView videoView)
	{
		this.videoView = videoView;
	}

	public void onClick(View v)
	{
		// isShown is false when any ancestor view is hidden, so in that case the tap turns danmaku
		// on.
		if (videoView.danmakuView.isShown())
		{
			videoView.setDanmakuVisible(false);
			videoView.saveDanmakuOpen(false);
		}
		else
		{
			videoView.setDanmakuVisible(true);
			videoView.saveDanmakuOpen(true);
		}
	}
}
