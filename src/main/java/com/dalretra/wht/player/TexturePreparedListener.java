/*
 * Finishes preparation for a TextureVideoView. It sets currentState to 2, notifies the view's
 * prepared listener, and copies the video size and aspect ratio from the player. It then seeks to
 * any stored position and decides whether to start playback and show the controls. startDamaku is
 * called on the controller at the end, whichever branch ran.
 */
package com.dalretra.wht.player;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.utils.Log;

class TexturePreparedListener implements MediaPlayer.OnPreparedListener {
    final TextureVideoView videoView;

    TexturePreparedListener(TextureVideoView textureVideoView) {
        videoView = textureVideoView;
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
        // The seek target always comes from getSeekPosition, replacing any earlier
        // seekWhenPrepared; 0 means no seek.
        int i = videoView.getSeekPosition();
        videoView.seekWhenPrepared = (long)i;
        long l = videoView.seekWhenPrepared;
        if(l != 0L) {
            videoView.seekTo(l);
        }
        // With a zero dimension, the layout is skipped and playback starts only if targetState is
        // 3.
        if(videoView.videoWidth == 0 || videoView.videoHeight == 0) {
            if(videoView.targetState == 3) {
                videoView.start();
            }
        } else {
            videoView.setVideoLayout(videoView.videoLayout, videoView.aspectRatio);
            // Starting waits until the surface already matches the video size; otherwise
            // TextureSurfaceListener.onSurfaceTextureSizeChanged starts playback once the sizes
            // match.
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
        }
        if(videoView.mediaController != null) {
            videoView.mediaController.startDamaku();
        }
    }
}
