/*
 * Logs each completed seek and forwards it, with the callback's own MediaPlayer argument, to the
 * TextureVideoView's onSeekCompleteListener when one is set.
 */
package com.dalretra.wht.player;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.utils.Log;

class TextureSeekListener implements MediaPlayer.OnSeekCompleteListener {
    final TextureVideoView videoView;

    TextureSeekListener(TextureVideoView textureVideoView) {
        videoView = textureVideoView;
    }

    public void onSeekComplete(MediaPlayer mediaplayer) {
        Log.d("onSeekComplete");
        if(videoView.onSeekCompleteListener != null)
            videoView.onSeekCompleteListener.onSeekComplete(mediaplayer);
    }
}
