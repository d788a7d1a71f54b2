/*
 * Drives seeking from the progress bar. Touch start holds the controls up, cancels message 2 and,
 * with hintVisible, mutes and pauses. Each user move maps progress to a time and shows it. Release
 * either seeks or resumes, unmutes, clears seeking and reposts message 2 after 1000 ms.
 */
package com.dalretra.wht.player;

import android.media.AudioManager;
import android.view.View;
import android.widget.SeekBar;

import io.vov.vitamio.utils.StringUtils;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener
{
	final MSVideoView videoView;
	
	/**
	 * Records whether playback was running at touch start, so release resumes only in that case.
	 */
	private boolean wasPlaying;

	SeekBarChangeListener(MSVideoView videoView) {
		this.videoView = videoView;
		wasPlaying = false;
	}

	public void onProgressChanged(SeekBar bar, int progress, boolean fromuser)
	{
		// Progress set from code rather than by touch is ignored, so it triggers no seek or toast.
		if (!fromuser)
		{
			return;
		}

		// Progress counts thousandths of the duration: with duration 120000 and progress 250,
		// newposition is 30000.
		long newposition = (videoView.duration * progress) / 1000L;
		String toastText;
		toastText = StringUtils.generateTime(newposition);

		// With hintVisible the video follows the thumb live; without it, the single seek waits for
		// onStopTrackingTouch.
		if (videoView.hintVisible)
			videoView.videoView.seekTo(newposition);
		videoView.showToast(toastText, 1500);

		if (videoView.positionText != null) videoView.positionText.setText(toastText);
	}

	public void onStartTrackingTouch(SeekBar bar)
	{
		videoView.seeking = true;
		// A far longer show() value than the 5000 used on release keeps the controls up for the
		// drag, and message 2 is cancelled until release reposts it.
		videoView.show(3600000);
		videoView.uiHandler.removeMessages(2);
		wasPlaying = !videoView.videoView.isPaused();
		if (videoView.hintVisible)
		{
			// Muting only happens in hintVisible mode, but release unmutes in every case.
			videoView.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
			if (wasPlaying) videoView.videoView.pause();
		}
	}

	public void onStopTrackingTouch(SeekBar bar)
	{
		// Without hintVisible the seek uses the final progress here; with it the position is
		// already set, so playback only restarts if it was running.
		if (!videoView.hintVisible)
			videoView.videoView.seekTo(videoView.duration * bar.getProgress() / 1000L);
		else if (wasPlaying)
			videoView.videoView.start();
		videoView.toastText.setVisibility(View.GONE);

		videoView.show(5000);
		videoView.uiHandler.removeMessages(2);
		videoView.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
		videoView.seeking = false;

		videoView.uiHandler.sendEmptyMessageDelayed(2, 1000);
	}
}
