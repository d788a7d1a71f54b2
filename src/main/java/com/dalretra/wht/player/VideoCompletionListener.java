/*
 * On completion it sets both currentState and targetState of the VideoView to 5, hides the media
 * controller if present, and notifies onCompletionListener when one is set.
 */
package com.dalretra.wht.player;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.utils.Log;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener{

	
	final VideoView videoView;
	
	VideoCompletionListener(VideoView videoView) {
		this.videoView = videoView;
	}
	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.d("onCompletion");
		videoView.currentState = 5;
		videoView.targetState = 5;
		if (videoView.mediaController != null)
			videoView.mediaController.hide();
		if (videoView.onCompletionListener != null)
			videoView.onCompletionListener.onCompletion(videoView.mediaPlayer);
	}

}
