/*
 * Finishes preparation for a VideoView. It sets currentState to 2, notifies the view's prepared
 * listener, copies video size and aspect ratio from the player, and seeks to the position from
 * getSeekPosition when it is nonzero. It then applies the size and starts playback or shows the
 * controls. startDamaku is called on the controller at the end on every path.
 */
package com.dalretra.wht.player;

import com.soldaria.mobileshow.utils.LogUtils;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.utils.Log;

class VideoViewPreparedListener  implements MediaPlayer.OnPreparedListener {
    final VideoView videoView;

    VideoViewPreparedListener(VideoView videoView1) {
        videoView = videoView1;
    }

    public void onPrepared(MediaPlayer mediaplayer) {
        Log.d("onPrepared");
        videoView.currentState = 2;
        if(videoView.onPreparedListener != null) {
            videoView.onPreparedListener.onPrepared(videoView.mediaPlayer);
        }
        videoView.videoWidth = mediaplayer.getVideoWidth();
        videoView.videoHeight = mediaplayer.getVideoHeight();
        videoView.videoAspectRatio = mediaplayer.getVideoAspectRatio();
        int i = videoView.getSeekPosition();
        videoView.seekWhenPrepared = (long)i;
        long l = videoView.seekWhenPrepared;
        if(l != 0L) {
            videoView.seekTo(l);
        }
        // With known dimensions, starting waits for a surface of exactly the video size;
        // VideoViewSurfaceCallback.surfaceChanged starts playback later once that match arrives.
        if(videoView.videoWidth != 0 && videoView.videoHeight != 0) {
            videoView.applyVideoSize(videoView.videoWidth, videoView.videoHeight);
            if(videoView.surfaceWidth == videoView.videoWidth && videoView.surfaceHeight == videoView.videoHeight) {
                if(videoView.targetState == 3) {
                    videoView.start();
                    if(videoView.mediaController != null) {
                        videoView.mediaController.show();
                    }
                } else if(!videoView.isPlaying() && (l != 0L || videoView.getCurrentPosition() > 0L) && videoView.mediaController != null) {
                    videoView.mediaController.show(0);
                }
            }
        } else if(videoView.targetState == 3) {
            videoView.start();
        }
        LogUtils.log("VideoView", "VideoView---prepared");
        if(videoView.mediaController != null) {
            videoView.mediaController.startDamaku();
        }
    }
}
