/*
 * Ties a TextureVideoView's player to the lifecycle of its TextureView surface. A new surface
 * texture either reattaches a player held in state 6 with target 7 and resumes it, or opens the
 * video. Destroying the texture clears the surface, hides the controls and releases a player that
 * is in a playback state. Size changes record the surface size and start playback once that size
 * matches the video while targetState is 3.
 */
package com.dalretra.wht.player;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

class TextureSurfaceListener implements TextureView.SurfaceTextureListener {
    final TextureVideoView videoView;

    TextureSurfaceListener(TextureVideoView textureVideoView) {
        videoView = textureVideoView;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfacetexture, int i, int j) {
        // When a surface already exists, only the Surface object is replaced; nothing is reopened
        // or resumed.
        if(videoView.surface != null) {
            videoView.surface = new Surface(surfacetexture);
        } else {
            videoView.surface = new Surface(surfacetexture);
            // 挂起状态下等待恢复时重新绑定显示，否则重新打开视频
            if(videoView.mediaPlayer != null && videoView.currentState == 6 && videoView.targetState == 7) {
                videoView.mediaPlayer.setDisplay(videoView.surface);
                videoView.resume();
            } else {
                videoView.openVideo();
            }
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfacetexture) {
        videoView.surface = null;
        if(videoView.mediaController != null) {
            videoView.mediaController.hide();
        }
        if(videoView.isInPlaybackState()) {
            videoView.release();
        }
        // Returning true lets TextureView release the SurfaceTexture itself after this call.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfacetexture, int i, int j) {
        videoView.surfaceWidth = i;
        videoView.surfaceHeight = j;
        boolean flag;
        if(videoView.targetState == 3) {
            flag = true;
        } else {
            flag = false;
        }
        boolean flag1;
        if(videoView.videoWidth == i && videoView.videoHeight == j) {
            flag1 = true;
        } else {
            flag1 = false;
        }
        // Starting needs a player, targetState 3 and an exact size match: a 1280x720 surface with
        // a 1280x720 video starts playback, while 1280x719 returns early.
        if(videoView.mediaPlayer != null && flag && flag1) {
            if(videoView.seekWhenPrepared != 0L) {
                videoView.seekTo(videoView.seekWhenPrepared);
            }
        } else {
            return;
        }
        videoView.start();
        if(videoView.mediaController != null) {
            if(videoView.mediaController.isShowing()) {
                videoView.mediaController.hide();
            }
            videoView.mediaController.show();
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfacetexture) {
    }
}
