/*
 * On prepare, moves a VideoView from state 1 to 2, copies the duration and video size, then acts
 * on targetState.
 */
package com.yixia.camera.demo.ui.widget;

import android.media.MediaPlayer;
import com.yixia.camera.demo.log.ErrorLogger;

class VideoViewPreparedListener implements MediaPlayer.OnPreparedListener {

    final VideoView videoView;

    VideoViewPreparedListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // 1: preparing, 2: prepared
        if (videoView.state == 1) {
            videoView.state = 2;
            // Each read has its own try, so a failed duration read still lets the size be read; a
            // failed field keeps its previous value.
            try {
                videoView.duration = mp.getDuration();
            } catch (IllegalStateException e) {
                ErrorLogger.log(e);
            }
            try {
                videoView.videoWidth = mp.getVideoWidth();
                videoView.videoHeight = mp.getVideoHeight();
            } catch (IllegalStateException e) {
                ErrorLogger.log(e);
            }
            // targetState 3 starts playback at once; 2 only notifies the view's prepared listener,
            // passing the view's mediaPlayer rather than mp; other values do nothing.
            switch (videoView.targetState) {
                case 3:
                    videoView.start();
                    break;
                case 2:
                    if (videoView.preparedListener != null) {
                        videoView.preparedListener.onPrepared(videoView.mediaPlayer);
                    }
                    break;
            }
        }
    }

}
