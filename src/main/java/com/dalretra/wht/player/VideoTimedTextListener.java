/*
 * Relays subtitle events from the player to the VideoView's onTimedTextListener when one is set,
 * logging each first: text subtitles arrive as a string, bitmap subtitles as a pixel array with
 * its width and height.
 */
package com.dalretra.wht.player;

import io.vov.vitamio.MediaPlayer.OnTimedTextListener;
import io.vov.vitamio.utils.Log;

class VideoTimedTextListener implements OnTimedTextListener {

	final VideoView videoView;
	
	VideoTimedTextListener(VideoView videoView) {
		this.videoView = videoView;
	}
	
	@Override
	public void onTimedText(String text) {
		Log.i("onSubtitleUpdate: %s", text);
		if (videoView.onTimedTextListener != null)
			videoView.onTimedTextListener.onTimedText(text);
	}

	@Override
	public void onTimedTextUpdate(byte[] pixels, int width, int height) {
		// Only the size is logged for bitmap subtitles; the pixel array goes to the listener as
		// received.
		Log.i("onSubtitleUpdate: bitmap subtitle, %dx%d", width, height);
		if (videoView.onTimedTextListener != null)
			videoView.onTimedTextListener.onTimedTextUpdate(pixels, width, height);
	}

}
