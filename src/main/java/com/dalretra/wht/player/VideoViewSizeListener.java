/*
 * On a video size change, rereads width, height and aspect ratio from the player rather than using
 * the logged arguments. When both dimensions are nonzero, it applies the size to the VideoView and
 * requests a new layout so the next measurement uses it. Zero dimensions only update the stored
 * fields.
 */
package com.dalretra.wht.player;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.utils.Log;

class VideoViewSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    final VideoView videoView;

    VideoViewSizeListener(VideoView videoView1) {
        videoView = videoView1;
    }

    public void onVideoSizeChanged(MediaPlayer mediaplayer, int i, int j) {
        Log.d("onVideoSizeChanged: (%dx%d)", new Object[]{Integer.valueOf(i), Integer.valueOf(j)});
        videoView.videoWidth = mediaplayer.getVideoWidth();
        videoView.videoHeight = mediaplayer.getVideoHeight();
        videoView.videoAspectRatio = mediaplayer.getVideoAspectRatio();
        if(videoView.videoWidth != 0 && videoView.videoHeight != 0) {
            videoView.applyVideoSize(videoView.videoWidth, videoView.videoHeight);
            videoView.requestLayout();
        }
    }
}
