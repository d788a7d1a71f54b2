/*
 * Plays one URI through a Vitamio MediaPlayer drawn onto this TextureView, using the VideoView
 * state codes. setVideoURI stores the URI and opens a new player. Each player event goes to a
 * Texture*Listener that holds this view and can reach its package-private fields. Two codes track
 * the player: currentState is what the player is, and targetState is what callers asked for.
 * onMeasure takes its size from VideoMeasurer, which setVideoLayout feeds.
 */
package com.dalretra.wht.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.utils.Log;

import java.io.IOException;

/**
 * The same player as VideoView on a TextureView, for the Texture*Listener classes: same states,
 * same saved start position, and VideoMeasurer for the size.
 */
public class TextureVideoView extends TextureView {
    /**
     * Null before the first open and after release; the player calls below first check for it,
     * directly or through isInPlaybackState.
     */
    MediaPlayer mediaPlayer;
    Surface surface;
    /**
     * currentState follows the player, while targetState is what callers asked for; start sets
     * targetState even when the player cannot play yet.
     */
    int currentState = VideoView.STATE_IDLE;
    int targetState = VideoView.STATE_IDLE;
    int videoWidth;
    int videoHeight;
    int surfaceWidth;
    int surfaceHeight;
    float videoAspectRatio;
    /**
     * A seek asked for before the player is ready; seekTo stores it here and clears it once a seek
     * reaches the player.
     */
    long seekWhenPrepared;
    int currentBufferPercentage;
    View bufferingIndicator;
    MediaPlayer.ShownHideListener mediaController;
    int videoLayout;
    float aspectRatio;

    MediaPlayer.OnPreparedListener onPreparedListener;
    MediaPlayer.OnCompletionListener onCompletionListener;
    MediaPlayer.OnErrorListener onErrorListener;
    MediaPlayer.OnInfoListener onInfoListener;
    MediaPlayer.OnSeekCompleteListener onSeekCompleteListener;
    MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    MediaPlayer.OnTimedTextListener onTimedTextListener;

    private Uri uri;
    private final VideoMeasurer measurer = new VideoMeasurer(this);

    public TextureVideoView(Context context) {
        super(context);
        setSurfaceTextureListener(new TextureSurfaceListener(this));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The View contract needs setMeasuredDimension before onMeasure returns; VideoMeasurer
        // supplies both dimensions.
        measurer.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measurer.getMeasuredWidth(), measurer.getMeasuredHeight());
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        // A new URI starts at 0 and targets playing, whatever the previous video was doing.
        seekWhenPrepared = 0;
        targetState = VideoView.STATE_PLAYING;
        openVideo();
        requestLayout();
    }

    void openVideo() {
        // Without a URI nothing is opened, and any existing player is kept.
        if (uri == null) {
            return;
        }
        // The previous player is dropped first, so only one player at a time reports to this view;
        // targetState is kept.
        release();
        try {
            mediaPlayer = new MediaPlayer(getContext());
            mediaPlayer.setOnPreparedListener(new TexturePreparedListener(this));
            mediaPlayer.setOnVideoSizeChangedListener(new TextureSizeChangedListener(this));
            mediaPlayer.setOnCompletionListener(new TextureCompletionListener(this));
            mediaPlayer.setOnErrorListener(new TextureErrorListener(this));
            mediaPlayer.setOnBufferingUpdateListener(new TextureBufferingListener(this));
            mediaPlayer.setOnInfoListener(new TextureInfoListener(this));
            mediaPlayer.setOnSeekCompleteListener(new TextureSeekListener(this));
            mediaPlayer.setOnTimedTextListener(new TextureTimedTextListener(this));
            currentBufferPercentage = 0;
            // setDataSource is the step that throws IOException; the listeners are attached before
            // it so that events from preparation reach them.
            mediaPlayer.setDataSource(getContext(), uri);
            // When no surface exists yet, the player is prepared without a display.
            if (surface != null) {
                mediaPlayer.setDisplay(surface);
            }
            mediaPlayer.prepareAsync();
            // Preparation is asynchronous, and the state stays PREPARING until something else
            // moves it, so isInPlaybackState is false meanwhile.
            currentState = VideoView.STATE_PREPARING;
        } catch (IOException e) {
            Log.e("Unable to open content: %s, %s", uri, e);
            // Both codes become ERROR, so isInPlaybackState stays false until the next open; the
            // error listener gets MEDIA_ERROR_UNKNOWN with extra 0.
            currentState = VideoView.STATE_ERROR;
            targetState = VideoView.STATE_ERROR;
            if (onErrorListener != null) {
                onErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    void release() {
        if (mediaPlayer != null) {
            // Reset comes before release, and the state returns to IDLE, so no call below touches
            // the freed player.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = VideoView.STATE_IDLE;
        }
    }

    /**
     * layout is VideoMeasurer's scale mode; the surface takes the video's size.
     */
    void setVideoLayout(int layout, float aspectRatio) {
        videoLayout = layout;
        this.aspectRatio = aspectRatio;
        measurer.setScaleMode(layout);
        // Uses videoWidth and videoHeight as they stand, so before any video size is known the
        // measurer gets 0 by 0.
        measurer.setVideoSize(videoWidth, videoHeight);
        surfaceWidth = videoWidth;
        surfaceHeight = videoHeight;
        requestLayout();
    }

    boolean isInPlaybackState() {
        // True only when a player is present and the state is PREPARED, PLAYING or PAUSED.
        return mediaPlayer != null && currentState != VideoView.STATE_ERROR
                && currentState != VideoView.STATE_IDLE && currentState != VideoView.STATE_PREPARING;
    }

    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = VideoView.STATE_PLAYING;
        }
        targetState = VideoView.STATE_PLAYING;
    }

    public void resume() {
        // Reopens only a released player; a live or paused player is left alone, and without a URI
        // openVideo does nothing.
        if (mediaPlayer == null) {
            openVideo();
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public long getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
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

    int getSeekPosition() {
        // Outside a playback state the duration passed is -1, which makes savedPosition return 0.
        return VideoView.savedPosition(uri, isInPlaybackState() ? mediaPlayer.getDuration() : -1);
    }
}
