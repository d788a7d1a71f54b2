/*
 * Error callback: logs both codes, sets currentState and targetState to -1, hides the media
 * controller if present, and passes the error to onErrorListener when one is set.
 */
package com.dalretra.wht.player;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.utils.Log;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
	
	final VideoView videoView;

	VideoErrorListener(VideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
		Log.d("Error: %d, %d", framework_err, impl_err);
		videoView.currentState = -1;
		videoView.targetState = -1;
		if (videoView.mediaController != null)
			videoView.mediaController.hide();

		/* If an error handler has been supplied, use it and finish. */
		if (videoView.onErrorListener != null) {
			// The outer handler's return value does not change the result; both paths return true,
			// so the error is always reported to the player as handled.
			if (videoView.onErrorListener.onError(videoView.mediaPlayer, framework_err, impl_err))
				return true;
		}

		return true;
	}
}
