// Stand-in for Vitamio's io.vov.vitamio.MediaPlayer (a decoder with native code, not served): it decodes
// nothing; it reads the duration and video size from the MP4 header of the file or URL it is given and
// plays on a clock.
package io.vov.vitamio;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import io.vov.vitamio.utils.Log;

import java.io.IOException;

/**
 * prepareAsync() reads the header off the main thread; prepared, video size, seek-complete,
 * completion and error callbacks are delivered on the main thread. While playing, the position
 * advances with SystemClock.uptimeMillis() until it reaches the duration.
 */
public class MediaPlayer {
    public static final int MEDIA_ERROR_UNKNOWN = 1;
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;

    private static final int MEDIA_PREPARED = 1;
    private static final int MEDIA_PLAYBACK_COMPLETE = 2;
    private static final int MEDIA_SEEK_COMPLETE = 4;
    private static final int MEDIA_ERROR = 100;

    private final EventHandler eventHandler = new EventHandler(this);
    private String path;
    private SurfaceHolder surfaceHolder;
    private boolean screenOnWhilePlaying;
    /**
     * Raised by reset() and release(), so a header read that was started before is dropped.
     */
    private int generation;
    private boolean prepared;
    private boolean playing;
    private long duration;
    private int videoWidth;
    private int videoHeight;
    /**
     * The position at playStartTime while playing, else the current position.
     */
    private long position;
    private long playStartTime;

    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnPreparedListener onPreparedListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;

    public MediaPlayer(Context context) {
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        path = scheme == null || "file".equals(scheme) ? uri.getPath() : uri.toString();
    }

    /**
     * Nothing is drawn; the holder is kept only for setScreenOnWhilePlaying.
     */
    public void setDisplay(SurfaceHolder holder) {
        surfaceHolder = holder;
        updateSurfaceScreenOn();
    }

    /**
     * A bare Surface drops the holder, so keep-screen-on no longer applies, and nothing is
     * rendered to the surface, unlike Vitamio, which draws decoded frames there.
     */
    public void setDisplay(Surface surface) {
        surfaceHolder = null;
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        screenOnWhilePlaying = screenOn;
        updateSurfaceScreenOn();
    }

    public void prepareAsync() {
        // Only an MP4 header is read here, unlike Vitamio, whose native demuxer opens many
        // containers and prepares a decoder.
        new Thread(new HeaderReader(eventHandler, path, generation), "vitamio-prepare").start();
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        if (position >= duration) {
            position = 0;
        }
        playStartTime = SystemClock.uptimeMillis();
        playing = true;
        // Completion is a timer set to duration minus position, e.g. 6000 ms for a 10000 ms clip
        // started at 4000, rather than the end of decoded data as in Vitamio.
        eventHandler.sendEmptyMessageDelayed(MEDIA_PLAYBACK_COMPLETE, duration - position);
        updateSurfaceScreenOn();
    }

    public void pause() {
        if (!playing) {
            return;
        }
        position = getCurrentPosition();
        playing = false;
        eventHandler.removeMessages(MEDIA_PLAYBACK_COMPLETE);
        updateSurfaceScreenOn();
    }

    public void stop() {
        playing = false;
        prepared = false;
        position = 0;
        eventHandler.removeMessages(MEDIA_PLAYBACK_COMPLETE);
        updateSurfaceScreenOn();
    }

    public void release() {
        stop();
        generation++;
        eventHandler.removeCallbacksAndMessages(null);
        surfaceHolder = null;
        onCompletionListener = null;
        onErrorListener = null;
        onPreparedListener = null;
        onSeekCompleteListener = null;
        onVideoSizeChangedListener = null;
    }

    public void reset() {
        stop();
        generation++;
        eventHandler.removeCallbacksAndMessages(null);
        path = null;
        duration = 0;
        videoWidth = 0;
        videoHeight = 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long msec) {
        position = Math.max(0, Math.min(msec, duration));
        if (playing) {
            playStartTime = SystemClock.uptimeMillis();
            eventHandler.removeMessages(MEDIA_PLAYBACK_COMPLETE);
            eventHandler.sendEmptyMessageDelayed(MEDIA_PLAYBACK_COMPLETE, duration - position);
        }
        // A seek only moves the clock, so seek-complete is posted at once; Vitamio seeks in the
        // stream before reporting it.
        eventHandler.sendEmptyMessage(MEDIA_SEEK_COMPLETE);
    }

    public long getCurrentPosition() {
        if (playing) {
            return Math.min(duration, position + SystemClock.uptimeMillis() - playStartTime);
        }
        return position;
    }

    public long getDuration() {
        return duration;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public float getVideoAspectRatio() {
        if (videoHeight == 0) {
            return 0f;
        }
        return (float) videoWidth / videoHeight;
    }

    /**
     * No audio is decoded, so there is no audio track: 0.
     */
    public long audioTrackInit() {
        return 0;
    }

    public void audioInitedOk(long audioTrack) {
    }

    /**
     * Nothing is decoded: a blank frame of the video size, or null while the size is unknown.
     */
    public Bitmap getCurrentFrame() {
        if (videoWidth == 0 || videoHeight == 0) {
            return null;
        }
        return Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.RGB_565);
    }

    /** A whole file is read at once, so this player never buffers. */
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    /** This player reports no info. */
    public void setOnInfoListener(OnInfoListener listener) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    /** This player shows no subtitles. */
    public void setOnTimedTextListener(OnTimedTextListener listener) {
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    private void updateSurfaceScreenOn() {
        if (surfaceHolder != null) {
            surfaceHolder.setKeepScreenOn(screenOnWhilePlaying && playing);
        }
    }

    void handleEvent(Message msg) {
        switch (msg.what) {
            case MEDIA_PREPARED:
                if (msg.arg1 != generation) {
                    return;
                }
                Mp4Header header = (Mp4Header) msg.obj;
                duration = header.durationMillis();
                videoWidth = header.width;
                videoHeight = header.height;
                position = 0;
                prepared = true;
                if (onVideoSizeChangedListener != null && videoWidth != 0) {
                    onVideoSizeChangedListener.onVideoSizeChanged(this, videoWidth, videoHeight);
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(this);
                }
                return;
            case MEDIA_PLAYBACK_COMPLETE:
                position = duration;
                playing = false;
                updateSurfaceScreenOn();
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(this);
                }
                return;
            case MEDIA_SEEK_COMPLETE:
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete(this);
                }
                return;
            case MEDIA_ERROR:
                if (msg.arg1 != generation) {
                    return;
                }
                boolean handled = false;
                if (onErrorListener != null) {
                    // Every failure is reported as MEDIA_ERROR_UNKNOWN with extra 0, where Vitamio
                    // passes its own error codes.
                    handled = onErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, 0);
                }
                if (!handled && onCompletionListener != null) {
                    onCompletionListener.onCompletion(this);
                }
                return;
            default:
        }
    }

    static class EventHandler extends Handler {
        private final MediaPlayer player;

        EventHandler(MediaPlayer player) {
            super(Looper.getMainLooper());
            this.player = player;
        }

        @Override
        public void handleMessage(Message msg) {
            player.handleEvent(msg);
        }
    }

    /**
     * Reads the MP4 header off the main thread and hands the result to the main thread.
     */
    static class HeaderReader implements Runnable {
        private final Handler handler;
        private final String path;
        private final int generation;

        HeaderReader(Handler handler, String path, int generation) {
            this.handler = handler;
            this.path = path;
            this.generation = generation;
        }

        @Override
        public void run() {
            try {
                Mp4Header header = Mp4Header.read(path);
                handler.obtainMessage(MEDIA_PREPARED, generation, 0, header).sendToTarget();
            } catch (IOException e) {
                Log.e("cannot read the media header of %s: %s", path, e);
                handler.obtainMessage(MEDIA_ERROR, generation, 0).sendToTarget();
            }
        }
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mp, int percent);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer mp, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(MediaPlayer mp);
    }

    public interface OnTimedTextListener {
        void onTimedText(String text);

        void onTimedTextUpdate(byte[] pixels, int width, int height);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(MediaPlayer mp, int width, int height);
    }

    /**
     * The controller that the video view shows and hides (this fork's addition to the player API).
     */
    public interface ShownHideListener {
        void startDamaku();

        void show();

        void show(int timeout);

        void hide();

        boolean isShowing();
    }
}
