/*
 * Relays seek-completion events to the VideoView's seek listener and does nothing when none is
 * set; it keeps no state of its own.
 */
package com.yixia.camera.demo.ui.widget;

import android.media.MediaPlayer;

class VideoViewSeekListener implements MediaPlayer.OnSeekCompleteListener {

    final VideoView videoView;

    VideoViewSeekListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (videoView.seekListener != null) {
            videoView.seekListener.onSeekComplete(mp);
        }
    }

}
