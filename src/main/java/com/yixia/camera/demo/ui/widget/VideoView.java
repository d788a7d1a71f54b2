package com.yixia.camera.demo.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.yixia.camera.demo.log.ErrorLogger;

/**
 * A SurfaceView that plays one video file with android.media.MediaPlayer (the same view is called
 * SurfaceVideoView by SurfaceVideoHandler). The VideoView*Listener classes keep its state:
 * -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed. While playing, the
 * handler's message 1 (arg1 = scale, arg2 = interval in ms) keeps progress up to date.
 */
public class VideoView extends SurfaceView implements SurfaceHolder.Callback {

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
    private String path;
    private SurfaceHolder surfaceHolder;

    public VideoView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setVideoPath(String path) {
        this.path = path;
        openVideo();
    }

    private void openVideo() {
        if (path == null || surfaceHolder == null) {
            return;
        }
        release();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new VideoViewPreparedListener(this));
            mediaPlayer.setOnCompletionListener(new VideoViewCompletionListener(this));
            mediaPlayer.setOnErrorListener(new VideoViewErrorListener(this));
            mediaPlayer.setOnSeekCompleteListener(new VideoViewSeekListener(this));
            mediaPlayer.setDataSource(path);
            mediaPlayer.setDisplay(surfaceHolder);
            state = 1;
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            ErrorLogger.log(e);
            state = -1;
        }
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

    public void pause() {
        targetState = 4;
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            state = 4;
            handler.sendEmptyMessage(0);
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

    private void release() {
        handler.removeMessages(1);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        state = 0;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        openVideo();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        release();
    }
}
