/*
 * Routes touch events for a video view through three detectors in a fixed priority: taps first,
 * then pinch scaling for multi-pointer events, then general gestures. Each detector uses its own
 * listener built around this controller. The first detector that claims an event consumes it. If
 * none does, a lifting finger ends any seek gesture on the callback. Nothing is handled until
 * setListener supplies a callback.
 */
package com.dalretra.wht.player;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 手势控制器
 */
public class TouchGestureController {

    private Activity activity;

    /**
     * 缩放检测
     */
    private ScaleGestureDetector scaleDetector;

    private android.support.v4.view.GestureDetectorCompat tapDetector;

    /**
     * 手势检测
     */
    private android.support.v4.view.GestureDetectorCompat gestureDetector;

    int offset = 0;
    // 视图的宽高
    int viewWidth = 0;
    int viewHeight = 0;

    // 是否可用
    boolean enabled;

    /*
     * 手势动作回调
     */
    GestureCallback listener;

    public TouchGestureController(Activity activity) {
        this.activity = activity;
        this.gestureDetector = new android.support.v4.view.GestureDetectorCompat(this.activity, new VideoGestureListener(this));
        this.tapDetector = new android.support.v4.view.GestureDetectorCompat(this.activity, new VideoTapListener(this));
        this.scaleDetector = new ScaleGestureDetector(this.activity, new VideoScaleListener(this));
    }

    public void setViewSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
    }

    public void setListener(GestureCallback l, boolean enabled) {
        listener = l;
        this.enabled = enabled;
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        if (listener != null) {
            if (tapDetector.onTouchEvent(event)) {
                return true;
            }

            if (event.getPointerCount() > 1) {
                try {
                    // Scale detection is wrapped so that a thrown exception is logged and the
                    // event falls through to the gesture detector.
                    if (scaleDetector != null && scaleDetector.onTouchEvent(event)) {
                        return true;
                    }

                } catch (Exception e) {
                e.printStackTrace();
                }
            }

            if (gestureDetector.onTouchEvent(event)) {
                return true;
            }
            // ACTION_MASK strips the pointer index bits, so only ACTION_UP, not ACTION_POINTER_UP,
            // reaches endSeekGesture, and the method still returns false.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    listener.endSeekGesture();
                    break;
            }
        }
        return result;
    }
}
