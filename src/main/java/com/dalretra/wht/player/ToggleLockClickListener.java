/*
 * Inverts the player's locked flag through setLocked, then calls show() so the controls appear
 * after each change.
 */
package com.dalretra.wht.player;

import android.view.View;

class ToggleLockClickListener implements View.OnClickListener
{
	final MSVideoView videoView;
	
	ToggleLockClickListener(MSVideoView videoView)
	{
		this.videoView = videoView;
	}

	@Override
	public void onClick(View v)
	{
		videoView.setLocked(!videoView.locked);
		videoView.show();
	}
}
