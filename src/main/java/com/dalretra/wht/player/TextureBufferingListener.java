/*
 * Stores the latest buffering percentage in the TextureVideoView's currentBufferPercentage, then
 * forwards the event to the view's onBufferingUpdateListener when one is set.
 */
package com.dalretra.wht.player;

import io.vov.vitamio.MediaPlayer;

class TextureBufferingListener  implements MediaPlayer.OnBufferingUpdateListener {
    final TextureVideoView videoView;

    TextureBufferingListener(TextureVideoView textureVideoView) {
        videoView = textureVideoView;
    }

    public void onBufferingUpdate(MediaPlayer mediaplayer, int i) {
        videoView.currentBufferPercentage = i;
        if(videoView.onBufferingUpdateListener != null)
            videoView.onBufferingUpdateListener.onBufferingUpdate(mediaplayer, i);
    }
}
