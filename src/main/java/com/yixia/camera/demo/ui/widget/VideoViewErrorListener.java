/*
 * Handles MediaPlayer errors for a VideoView by logging both codes, setting the view's state to -1
 * and forwarding to its error listener if one is set.
 */
package com.yixia.camera.demo.ui.widget;

import android.media.MediaPlayer;
import com.yixia.camera.demo.log.ErrorLogger;

class VideoViewErrorListener implements MediaPlayer.OnErrorListener {

    final VideoView videoView;

    VideoViewErrorListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
        ErrorLogger.log("[VideoView]Error:" + framework_err + "," + impl_err);
        videoView.state = -1;
        if (videoView.errorListener != null) {
            videoView.errorListener.onError(mp, framework_err, impl_err);
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        return true;
    }

}
