/*
 * Logs each completed seek and passes it, with the player it came from, to the VideoView's
 * onSeekCompleteListener when one has been set.
 */
package com.dalretra.wht.player;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.MediaPlayer.OnSeekCompleteListener;
import io.vov.vitamio.utils.Log;

class VideoSeekCompleteListener implements OnSeekCompleteListener {

	final VideoView videoView;
	
	VideoSeekCompleteListener(VideoView videoView) {
		this.videoView = videoView;
	}
	@Override
	public void onSeekComplete(MediaPlayer mp) {
		Log.d("onSeekComplete");
		if (videoView.onSeekCompleteListener != null)
			videoView.onSeekCompleteListener.onSeekComplete(mp);
	}

}
