/*
 * Keeps one Vitamio player per opened URI and tracks it with two state codes: currentState is what
 * the player is, and targetState is what callers want. Each player event goes to a Video*Listener
 * that holds this view and reads its package-private fields. In onContainerChanging, progress is
 * saved as a fraction of the duration under the preference key uri + ".lst". savedPosition turns
 * that fraction back into milliseconds for this class and for TextureVideoView. Player calls pass
 * only in the prepared, playing or paused states; otherwise the getters answer defaults and the
 * setters record targets.
 */
package com.dalretra.wht.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.utils.Log;

import java.io.IOException;

/**
 * The SurfaceView under MSVideoView: it owns the Vitamio MediaPlayer, hands its events to the
 * Video*Listener classes and sizes itself with VideoMeasurer. A new URI plays as soon as it is
 * prepared. The player needs no surface to play, so the video opens at once and again when the
 * surface is created.
 */
public class VideoView extends SurfaceView {
    /**
     * State codes shared with TextureVideoView; ERROR is negative and IDLE is 0, so a new view
     * starts idle.
     */
    static final int STATE_ERROR = -1;
    static final int STATE_IDLE = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PREPARED = 2;
    static final int STATE_PLAYING = 3;
    static final int STATE_PAUSED = 4;

    MediaPlayer mediaPlayer;
    SurfaceHolder surfaceHolder;
    int currentState = STATE_IDLE;
    int targetState = STATE_IDLE;
    int videoWidth;
    int videoHeight;
    int surfaceWidth;
    int surfaceHeight;
    float videoAspectRatio;
    /**
     * A pending seek for a player that is not ready yet; seekTo sets it and clears it.
     */
    long seekWhenPrepared;
    int bufferPercentage;
    View bufferingIndicator;
    MediaPlayer.ShownHideListener mediaController;

    MediaPlayer.OnPreparedListener onPreparedListener;
    MediaPlayer.OnCompletionListener onCompletionListener;
    MediaPlayer.OnErrorListener onErrorListener;
    MediaPlayer.OnInfoListener onInfoListener;
    MediaPlayer.OnSeekCompleteListener onSeekCompleteListener;
    MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    MediaPlayer.OnTimedTextListener onTimedTextListener;

    private Uri uri;
    /**
     * Whether the video was playing when onContainerChanging ran; onContainerChanged reads it.
     */
    private boolean playOnContainerChanged;
    private final VideoMeasurer measurer = new VideoMeasurer(this);

    public VideoView(Context context) {
        super(context);
        getHolder().addCallback(new VideoViewSurfaceCallback(this));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // setMeasuredDimension must be called before onMeasure returns; the measurer works out
        // both dimensions from the specs and the video size.
        measurer.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measurer.getMeasuredWidth(), measurer.getMeasuredHeight());
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        // A new URI starts from 0 and targets playing, then the old player is swapped for a new
        // one.
        seekWhenPrepared = 0;
        targetState = STATE_PLAYING;
        openVideo();
        requestLayout();
        // invalidate, on top of requestLayout, redraws the view for the new video.
        invalidate();
    }

    void openVideo() {
        // Without a URI there is nothing to open, and the current player is kept.
        if (uri == null) {
            return;
        }
        // release(false) keeps targetState, so a play request made before a reopen, for example by
        // onContainerChanged, survives it.
        release(false);
        try {
            mediaPlayer = new MediaPlayer(getContext());
            mediaPlayer.setOnPreparedListener(new VideoViewPreparedListener(this));
            mediaPlayer.setOnVideoSizeChangedListener(new VideoViewSizeListener(this));
            mediaPlayer.setOnCompletionListener(new VideoCompletionListener(this));
            mediaPlayer.setOnErrorListener(new VideoErrorListener(this));
            mediaPlayer.setOnBufferingUpdateListener(new VideoBufferingListener(this));
            mediaPlayer.setOnInfoListener(new VideoInfoListener(this));
            mediaPlayer.setOnSeekCompleteListener(new VideoSeekCompleteListener(this));
            mediaPlayer.setOnTimedTextListener(new VideoTimedTextListener(this));
            // Buffer progress starts again at 0 for each new player.
            bufferPercentage = 0;
            mediaPlayer.setDataSource(getContext(), uri);
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            // Keeps the screen awake while the video plays.
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();
            // Preparation is asynchronous, so isInPlaybackState is false until the state leaves
            // PREPARING.
            currentState = STATE_PREPARING;
        } catch (IOException e) {
            Log.e("Unable to open content: %s, %s", uri, e);
            currentState = STATE_ERROR;
            // Both codes become ERROR; the error listener gets MEDIA_ERROR_UNKNOWN with extra 0.
            targetState = STATE_ERROR;
            if (onErrorListener != null) {
                onErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    /**
     * clearTargetState is true only from stopPlayback, while openVideo passes false; without a
     * player nothing changes, targetState included.
     */
    void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
        }
    }

    public void stopPlayback() {
        release(true);
    }

    /**
     * Fixes the surface at the video's size, so the prepared and surface callbacks see them equal.
     */
    void applyVideoSize(int width, int height) {
        // setFixedSize gives the surface buffer the video's pixel size, while onMeasure still lays
        // the view out through VideoMeasurer.
        measurer.setVideoSize(width, height);
        surfaceWidth = width;
        surfaceHeight = height;
        getHolder().setFixedSize(width, height);
        requestLayout();
    }

    void requestVideoLayout() {
        requestLayout();
    }

    /**
     * MSVideoView moves between its inline and fullscreen containers, which takes the surface and
     * with it the player away: the place is kept as the saved progress and playing goes on.
     */
    void onContainerChanging() {
        // Recorded first, while the player still exists.
        playOnContainerChanged = isPlaying();
        // Only a positive duration gives a fraction: at 30000 ms of 120000 ms the saved value is
        // 0.25. The cast to float comes before the division, because long division would give 0
        // for any position short of the end.
        if (isInPlaybackState() && getDuration() > 0) {
            PreferenceUtil.setFloat(uri + ".lst", (float) getCurrentPosition() / getDuration());
        }
    }

    void onContainerChanged() {
        // Only targetState changes and nothing starts here; when the video was not playing, the
        // target is left as it was.
        if (playOnContainerChanged) {
            targetState = STATE_PLAYING;
        }
    }

    boolean isInPlaybackState() {
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        targetState = STATE_PLAYING;
    }

    public void pause() {
        // Pauses only a running player; targetState becomes PAUSED in every case.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        targetState = STATE_PAUSED;
    }

    /**
     * Opens the video again when its player was released.
     */
    public void resume() {
        // A live player is left alone; without a URI, openVideo returns at once.
        if (mediaPlayer == null) {
            openVideo();
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public boolean isPaused() {
        // Reads only currentState, so after a release (IDLE) or an error it is false.
        return currentState == STATE_PAUSED;
    }

    public long getDuration() {
        if (isInPlaybackState()) {
            return mediaPlayer.getDuration();
        }
        // -1 marks an unknown duration, which savedPosition treats as no saved place.
        return -1;
    }

    public long getCurrentPosition() {
        if (isInPlaybackState()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public int getBufferPercentage() {
        // 0 once the player is released, whatever the last buffering value was.
        return mediaPlayer != null ? bufferPercentage : 0;
    }

    public void seekTo(long msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            // A seek that reaches the player cancels any pending one.
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    /**
     * Where the prepared video starts: the progress MSVideoView saved for this URI, while it lies
     * inside the video.
     */
    int getSeekPosition() {
        // getDuration gives -1 before preparation, so this returns 0 until the player is in a
        // playback state.
        return savedPosition(uri, getDuration());
    }

    static int savedPosition(Uri uri, long duration) {
        // The stored fraction, or 0 when none was saved.
        float progress = PreferenceUtil.getFloat2(uri + ".lst", 0f);
        // Only a fraction strictly between 0 and 1 counts, so a place saved at the very end starts
        // over from 0. For example, 0.25 of a 120000 ms video gives 30000.
        if (progress > 0f && progress < 1f && duration > 0) {
            return (int) (progress * duration);
        }
        return 0;
    }

    public Bitmap getCurrentFrame() {
        // Null while no player exists.
        return mediaPlayer != null ? mediaPlayer.getCurrentFrame() : null;
    }

    public void setShownHideListener(MediaPlayer.ShownHideListener listener) {
        mediaController = listener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    /**
     * openVideo calls this listener itself when opening fails; the player's own events go to the
     * Video*Listener objects.
     */
    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }
}
