/*
 * Info callback for the Vitamio player. It logs every event and runs the audio track setup on code
 * 704. It then either forwards to onInfoListener or, when none is set, pauses on buffering start
 * and restarts on buffering end while toggling the buffering indicator.
 */
package com.dalretra.wht.player;

import android.view.View;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.utils.Log;

class VideoInfoListener implements MediaPlayer.OnInfoListener{

	
	final VideoView videoView;
	
	VideoInfoListener(VideoView videoView) {
		this.videoView = videoView;
	}
	
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		
		Log.d("onInfo: (%d, %d)", what, extra);
		
		if(1001 == what){
			Log.e(" VITAMIO--TYPE_CHECK  stype  not include  onInfo mediaplayer unknow type ");
		}
		
		
		if (704 == what){
			// The handle returned by audioTrackInit goes straight to audioInitedOk on the same
			// player.
			long android_audio_track = videoView.mediaPlayer.audioTrackInit();
			videoView.mediaPlayer.audioInitedOk(android_audio_track);
		}
		// A set onInfoListener replaces the built-in buffering handling; the pause and indicator
		// logic only runs when none is set.
		if (videoView.onInfoListener != null)
			videoView.onInfoListener.onInfo(mp, what, extra);
		else if (videoView.mediaPlayer != null) {
			if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
				videoView.mediaPlayer.pause();
				if (videoView.bufferingIndicator != null)
					videoView.bufferingIndicator.setVisibility(View.VISIBLE);
			} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
				videoView.mediaPlayer.start();
				if (videoView.bufferingIndicator != null)
					videoView.bufferingIndicator.setVisibility(View.GONE);
			}
		}
		// Returns true in every case.
		return true;
	}
}
