/*
 * Computes the size a video view should take for the given measure specs, from the video size set
 * through setVideoSize and the mode set through setScaleMode. measure stores its result, which
 * callers read afterwards through getMeasuredWidth and getMeasuredHeight. A rotation of 90 or 270
 * swaps the specs, and positive sarNum and sarDen adjust the picture ratio.
 */
package com.dalretra.wht.player;

import android.view.View;

import java.lang.ref.WeakReference;

// 设置view大小
public final class VideoMeasurer {
    private WeakReference<View> viewRef;
    private int videoWidth;
    private int videoHeight;
    private int sarNum;
    private int sarDen;
    private int rotation;
    private int measuredWidth;
    private int measuredHeight;
    /**
     * Mode 3 uses the specs unchanged. When both specs are AT_MOST, modes 0, 4 and 5 fit the
     * picture inside the box, mode 1 covers it and lets one side overflow, and any other mode fits
     * without growing past the video's size. Modes 4 and 5 force 16:9 and 4:3.
     */
    private int scaleMode = 0;

    public VideoMeasurer(View view) {
        viewRef = new WeakReference<View>(view);
    }

    /**
     * Surface视图大小的宽度
     * Surface view size width
     */
    public int getMeasuredWidth() {
        return measuredWidth;
    }

    /**
     * 设置视频缩放模式
     */
    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }

    /**
     * 设置视频宽高
     * Set current video width and height, would be used when try to keep the aspect ratio.
     */
    public void setVideoSize(int width, int height) {
        // Only stores the size; the next measure call uses it.
        videoWidth = width;
        videoHeight = height;
    }

    /**
     * Surface视图大小的高度
     * Surface view size height
     */
    public int getMeasuredHeight() {
        return measuredHeight;
    }

    // 设置视频的宽高
    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        if (rotation == 90 || rotation == 270) {
            int tmp = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = tmp;
        }

        // Fallback for an unknown video size: getDefaultSize returns the spec size for AT_MOST and
        // EXACTLY, and the video size for UNSPECIFIED.
        width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        height = View.getDefaultSize(videoHeight, heightMeasureSpec);
        if (scaleMode == 3) {
            // 模式3直接使用传入的测量规格
            width = widthMeasureSpec;
            height = heightMeasureSpec;
        } else if (videoWidth > 0 && videoHeight > 0) {
            int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
            width = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
            height = View.MeasureSpec.getSize(heightMeasureSpec);

            if (widthSpecMode == View.MeasureSpec.AT_MOST
                    && heightSpecMode == View.MeasureSpec.AT_MOST) {
                // Ratio of the available box; for example, 1080x1920 gives 0.5625.
                float specAspectRatio = (float) width / (float) height;
                float displayAspectRatio;
                switch (scaleMode) {
                    case 4:
                        displayAspectRatio = 16.0f / 9.0f;
                        if (rotation == 90 || rotation == 270)
                            displayAspectRatio = 1.0f / displayAspectRatio;
                        break;

                    case 5:
                        displayAspectRatio = 4.0f / 3.0f;
                        if (rotation == 90 || rotation == 270)
                            displayAspectRatio = 1.0f / displayAspectRatio;
                        break;

                    default:
                        // The video ratio is corrected by the sample aspect when both of its parts
                        // are positive: 720x576 with 16:15 gives 1.25 * 16 / 15 ≈ 1.333.
                        displayAspectRatio = (float) videoWidth
                                / (float) videoHeight;
                        if (sarNum > 0 && sarDen > 0)
                            displayAspectRatio = displayAspectRatio * sarNum
                                    / sarDen;
                        break;
                }

                // True when the picture is wider than the box relative to its height, which
                // decides which side stays pinned.
                boolean shouldBeWider = (displayAspectRatio > specAspectRatio);

                switch (scaleMode) {
                    // Example for mode 0: in a 1080x1920 box, a 1920x1080 video (≈1.778) is wider,
                    // so width stays 1080 and height becomes (int)(1080 / 1.778) = 607.
                    case 0:
                    case 4:
                    case 5:
                        if (shouldBeWider) {
                            // too wide, fix width
                            height = (int) (width / displayAspectRatio);
                        } else {
                            // too high, fix height
                            width = (int) (height * displayAspectRatio);
                        }
                        break;
                    case 1:
                        // Pins the opposite side: the same box and video give width (int)(1920 *
                        // 1.778) = 3413 and height 1920, spilling past the box.
                        if (shouldBeWider) {
                            // fix height, width overflows
                            width = (int) (height * displayAspectRatio);
                        } else {
                            // fix width, height overflows
                            height = (int) (width / displayAspectRatio);
                        }
                        break;
                    default:
                        // Like mode 0, but the pinned side is first capped at the video size: an
                        // 800x400 video in a 1080x1920 box stays 800 wide and 400 high.
                        if (shouldBeWider) {
                            // too wide, fix width, not larger than the video
                            width = Math.min(videoWidth, width);
                            height = (int) (width / displayAspectRatio);
                        } else {
                            // too high, fix height, not larger than the video
                            height = Math.min(videoHeight, height);
                            width = (int) (height * displayAspectRatio);
                        }
                        break;
                }
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY
                    && heightSpecMode == View.MeasureSpec.EXACTLY) {
                // the size is fixed
                if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight;
                } else if (videoWidth * height > width * videoHeight) {
                    // A video wider than the box shrinks the height: a 1920x1080 video in
                    // 1080x1080 gives 1080 * 1080 / 1920 = 607. The branch above narrows the width
                    // in the opposite case, and equal ratios keep both sides.
                    height = width * videoHeight / videoWidth;
                }
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                // only the width is fixed, adjust the height to match aspect ratio if possible
                int newHeight = width * videoHeight / videoWidth;
                // The computed height replaces the spec height unless an AT_MOST bound is smaller;
                // width 1080 with a 1920x1080 video gives 607.
                if (heightSpecMode != View.MeasureSpec.AT_MOST || newHeight <= height) {
                    height = newHeight;
                }
            } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if possible
                int newWidth = height * videoWidth / videoHeight;
                // Mirror of the width case: the computed width is kept only if it fits an AT_MOST
                // bound.
                if (widthSpecMode != View.MeasureSpec.AT_MOST || newWidth <= width) {
                    width = newWidth;
                }
            } else {
                // Starts from the video size and scales down by any AT_MOST bound it exceeds: for
                // a 1920x1080 video with height AT_MOST 540 and width UNSPECIFIED, w = 1920 * 540
                // / 1080 = 960, giving 960x540.
                int w = videoWidth;
                int h = videoHeight;

                // the height is limited and exceeded
                if (heightSpecMode == View.MeasureSpec.AT_MOST && h > height) {
                    w = videoWidth * height / videoHeight;
                } else {
                    height = h;
                }

                // the width is limited and exceeded
                if (widthSpecMode == View.MeasureSpec.AT_MOST && w > width) {
                    height = videoHeight * width / videoWidth;
                } else {
                    width = w;
                }
            }
        }
        // Stored even when no branch above ran, so an unknown video size keeps the getDefaultSize
        // values.
        measuredWidth = width;
        measuredHeight = height;
    }
}
