/*
 * When playback completes, sets both currentState and targetState of the TextureVideoView to 5 and
 * hides its media controller if there is one. It then forwards the event to the view's completion
 * listener, passing the view's own mediaPlayer rather than the callback's argument.
 */
package com.dalretra.wht.player;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.utils.Log;

class TextureCompletionListener implements MediaPlayer.OnCompletionListener {
    final TextureVideoView videoView;

    TextureCompletionListener(TextureVideoView textureVideoView) {
        videoView = textureVideoView;
    }

    public void onCompletion(MediaPlayer mediaplayer) {
        Log.d("onCompletion");
        videoView.currentState = 5;
        videoView.targetState = 5;
        if(videoView.mediaController != null) {
            videoView.mediaController.hide();
        }
        if(videoView.onCompletionListener != null) {
            videoView.onCompletionListener.onCompletion(videoView.mediaPlayer);
        }
    }
}
