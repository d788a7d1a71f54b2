/*
 * On a video size change, uses the reported width and height only for logging and rereads size and
 * aspect ratio from the player into the TextureVideoView. It then reapplies setVideoLayout with
 * the view's current layout and aspect settings. A zero width or height leaves the layout
 * unchanged.
 */
package com.dalretra.wht.player;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.utils.Log;

class TextureSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {
    final TextureVideoView videoView;

    TextureSizeChangedListener(TextureVideoView textureVideoView) {
        videoView = textureVideoView;
    }

    public void onVideoSizeChanged(MediaPlayer mediaplayer, int i, int j) {
        Log.d("onVideoSizeChanged: (%dx%d)", new Object[]{Integer.valueOf(i), Integer.valueOf(j)});
        videoView.videoWidth = mediaplayer.getVideoWidth();
        videoView.videoHeight = mediaplayer.getVideoHeight();
        videoView.videoAspectRatio = mediaplayer.getVideoAspectRatio();
        if(videoView.videoWidth != 0 && videoView.videoHeight != 0)
            videoView.setVideoLayout(videoView.videoLayout, videoView.aspectRatio);
    }
}
