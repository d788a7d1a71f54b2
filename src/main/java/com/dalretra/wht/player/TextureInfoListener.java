/*
 * Handles player info codes for a TextureVideoView and always returns true. It logs every code and
 * runs the audio setup calls on 704. It then forwards the event to the view's onInfoListener, or,
 * when none is set, handles 701 and 702 itself.
 */
package com.dalretra.wht.player;

import android.view.View;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.utils.Log;

class TextureInfoListener implements MediaPlayer.OnInfoListener {
    final TextureVideoView videoView;

    TextureInfoListener(TextureVideoView textureVideoView) {
        videoView = textureVideoView;
    }

    public boolean onInfo(MediaPlayer mediaplayer, int i, int j) {
        Log.d("onInfo: (%d, %d)", new Object[]{Integer.valueOf(i), Integer.valueOf(j)});
        if(1001 == i) {
            Log.e(" VITAMIO--TYPE_CHECK  stype  not include  onInfo mediaplayer unknow type ");
        }
        if(704 == i) {
            // The value from audioTrackInit goes straight back into audioInitedOk; this runs even
            // when a custom listener is set.
            long l = videoView.mediaPlayer.audioTrackInit();
            videoView.mediaPlayer.audioInitedOk(l);
        }
        if(videoView.onInfoListener != null) {
            videoView.onInfoListener.onInfo(mediaplayer, i, j);
        } else if(videoView.mediaPlayer != null) {
            // Fallback only: 701 pauses and shows the buffering indicator, 702 starts playback and
            // hides it, and other codes do nothing here.
            if(i == 701) {
                videoView.mediaPlayer.pause();
                if(videoView.bufferingIndicator != null) {
                    videoView.bufferingIndicator.setVisibility(View.VISIBLE);
                }
            } else if(i == 702) {
                videoView.mediaPlayer.start();
                if(videoView.bufferingIndicator != null) {
                    videoView.bufferingIndicator.setVisibility(View.GONE);
                }
            }
        }
        return true;
    }
}
