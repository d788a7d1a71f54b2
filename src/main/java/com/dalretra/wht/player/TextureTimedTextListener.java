/*
 * Relays subtitle events to the TextureVideoView's onTimedTextListener when one is set, logging
 * each first. Text subtitles go through onTimedText, and bitmap subtitles go with their byte data
 * and two dimensions through onTimedTextUpdate. Without a listener, events are only logged.
 */
package com.dalretra.wht.player;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.utils.Log;

class TextureTimedTextListener implements MediaPlayer.OnTimedTextListener {
    final TextureVideoView videoView;

    TextureTimedTextListener(TextureVideoView textureVideoView) {
        videoView = textureVideoView;
    }

    public void onTimedText(String s) {
        Log.i("onSubtitleUpdate: %s", new Object[]{s});
        if(videoView.onTimedTextListener != null)
            videoView.onTimedTextListener.onTimedText(s);
    }

    public void onTimedTextUpdate(byte data[], int i, int j) {
        Log.i("onSubtitleUpdate: bitmap subtitle, %dx%d", new Object[]{Integer.valueOf(i), Integer.valueOf(j)});
        if(videoView.onTimedTextListener != null) {
            videoView.onTimedTextListener.onTimedTextUpdate(data, i, j);
        }
    }
}
