/*
 * Click handler that hides the player's bottom ad container with GONE and then sets the player's
 * hasBottomAd flag to true.
 */
package com.dalretra.wht.player;

import android.view.View;

class HideSecondViewClickListener implements View.OnClickListener {
	final MSVideoView videoView;

	HideSecondViewClickListener(MSVideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public void onClick(View v) {
		videoView.adBottomContainer.setVisibility(View.GONE);
		videoView.hasBottomAd = true;
	}
}
