/*
 * Handles player errors by logging both codes, setting currentState and targetState to -1, hiding
 * the controller, and passing the codes to the view's onErrorListener if one is set. It returns
 * true in every case, whatever the forwarded listener returns.
 */
package com.dalretra.wht.player;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.utils.Log;

class TextureErrorListener  implements MediaPlayer.OnErrorListener {
    final TextureVideoView videoView;

    TextureErrorListener(TextureVideoView textureVideoView) {
        videoView = textureVideoView;
    }

    public boolean onError(MediaPlayer mediaplayer, int i, int j) {
        Log.d("Error: %d, %d", new Object[]{Integer.valueOf(i), Integer.valueOf(j)});
        videoView.currentState = -1;
        videoView.targetState = -1;
        if(videoView.mediaController != null) {
            videoView.mediaController.hide();
        }
        boolean flag;
        if(videoView.onErrorListener != null) {
            flag = videoView.onErrorListener.onError(videoView.mediaPlayer, i, j);
            if(!flag) {
            }
        }
        return true;
    }
}
