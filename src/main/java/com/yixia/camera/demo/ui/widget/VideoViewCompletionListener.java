/*
 * Forwards MediaPlayer completion to a VideoView: it sets the view's state to 5, then passes the
 * player to the view's completion listener when one is set.
 */
package com.yixia.camera.demo.ui.widget;

import android.media.MediaPlayer;

class VideoViewCompletionListener implements MediaPlayer.OnCompletionListener {

    final VideoView videoView;

    VideoViewCompletionListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // 5: playback completed
        videoView.state = 5;
        if (videoView.completionListener != null) {
            videoView.completionListener.onCompletion(mp);
        }
    }

}
