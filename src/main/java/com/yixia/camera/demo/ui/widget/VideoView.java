package com.yixia.camera.demo.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.SurfaceView;

/**
 * The SurfaceView of an android.media.MediaPlayer that the VideoView*Listener classes and its
 * handler drive (SurfaceVideoHandler calls it SurfaceVideoView), with only the members they use;
 * no screen of the app shows one. The listeners keep its state: -1 error, 0 idle, 1 preparing,
 * 2 prepared, 3 playing, 4 paused, 5 completed. While playing, the handler's message 1 (arg1 =
 * scale, arg2 = interval in ms) keeps progress up to date.
 */
public class VideoView extends SurfaceView {

    int state = 0;
    int targetState = 0;
    int duration;
    int videoWidth;
    int videoHeight;
    MediaPlayer mediaPlayer;
    Handler handler = new VideoViewHandler(this);
    MediaPlayer.OnCompletionListener completionListener;
    MediaPlayer.OnErrorListener errorListener;
    MediaPlayer.OnPreparedListener preparedListener;
    MediaPlayer.OnSeekCompleteListener seekListener;
    /**
     * The played part of the video on a scale of arg1 (1000: per mille); -1 while hidden.
     */
    int progress = -1;

    public VideoView(Context context) {
        super(context);
    }

    private boolean isInPlaybackState() {
        return mediaPlayer != null && (state == 2 || state == 3 || state == 4 || state == 5);
    }

    public void start() {
        targetState = 3;
        if (isInPlaybackState()) {
            mediaPlayer.start();
            state = 3;
            handler.sendMessage(handler.obtainMessage(1, 1000, 200));
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    void setProgress(int scale) {
        progress = duration > 0 ? (int) ((long) mediaPlayer.getCurrentPosition() * scale / duration) : 0;
    }

    void hideProgress() {
        progress = -1;
    }
}
