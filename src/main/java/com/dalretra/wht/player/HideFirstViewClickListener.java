/*
 * Click handler that sets the player's top ad container to GONE, so it is hidden and no longer
 * takes layout space.
 */
package com.dalretra.wht.player;

import android.view.View;

class HideFirstViewClickListener implements View.OnClickListener {
	final MSVideoView videoView;
	
	HideFirstViewClickListener(MSVideoView videoView)
	{
		this.videoView = videoView;
	}

	@Override
	public void onClick(View v)
	{
		videoView.adTopContainer.setVisibility(View.GONE);
	}
}
