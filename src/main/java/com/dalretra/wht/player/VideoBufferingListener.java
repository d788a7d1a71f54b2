/*
 * Stores each buffering percentage on the VideoView so it can be read later, then forwards the
 * update to onBufferingUpdateListener when one is set.
 */
package com.dalretra.wht.player;

import io.vov.vitamio.MediaPlayer;

class VideoBufferingListener implements MediaPlayer.OnBufferingUpdateListener { 
	final VideoView videoView;
	
	VideoBufferingListener(VideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		videoView.bufferPercentage = percent;
		if (videoView.onBufferingUpdateListener != null)
			videoView.onBufferingUpdateListener.onBufferingUpdate(mp, percent);
	}

	
}
