/*
 * Connects a VideoView to its SurfaceHolder lifecycle. Creation stores the holder and either
 * reattaches a player held in state 6 with target 7 and resumes it, or opens the video.
 * Destruction clears the holder, hides the controls and calls release(true). surfaceChanged
 * records the surface size and seeks to seekWhenPrepared before starting playback. It does so only
 * when the player exists, targetState is 3 and the surface matches the video size exactly.
 */
package com.dalretra.wht.player;

import android.view.SurfaceHolder;

class VideoViewSurfaceCallback implements android.view.SurfaceHolder.Callback {
    final VideoView videoView;

    VideoViewSurfaceCallback(VideoView videoView1) {
        videoView = videoView1;
    }

    public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
        // Under the SurfaceHolder.Callback contract, the last two arguments are the new width and
        // height, stored here for the size match below.
        videoView.surfaceWidth = j;
        videoView.surfaceHeight = k;
        boolean flag;
        if(videoView.targetState == 3) {
            flag = true;
        } else {
            flag = false;
        }
        boolean flag1;
        if(videoView.videoWidth == j && videoView.videoHeight == k) {
            flag1 = true;
        } else {
            flag1 = false;
        }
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

    public void surfaceCreated(SurfaceHolder surfaceholder) {
        videoView.surfaceHolder = surfaceholder;
        // 挂起状态下等待恢复时重新绑定显示，否则重新打开视频
        if(videoView.mediaPlayer != null && videoView.currentState == 6 && videoView.targetState == 7) {
            videoView.mediaPlayer.setDisplay(videoView.surfaceHolder.getSurface());
            videoView.resume();
        } else {
            videoView.openVideo();
        }
    }

    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        videoView.surfaceHolder = null;
        if(videoView.mediaController != null) {
            videoView.mediaController.hide();
        }
        videoView.release(true);
    }
}
