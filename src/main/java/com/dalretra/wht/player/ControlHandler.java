/*
 * Runs timed UI work for an MSVideoView on the handler's thread, choosing the action by msg.what:
 * hiding the controls, the toast text or the overlay, refreshing progress and a countdown, and
 * showing the next gift. The progress loop, the countdown and the message 4 loop each queue their
 * own next run. Progress stops while seeking or while the controls are hidden, the countdown never
 * stops on its own, and message 4 repeats until permissionGranted is true.
 */
package com.dalretra.wht.player;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

// 控制标题以及播放等操作
class ControlHandler extends Handler {
    /**
     * Held weakly so queued messages don't keep the view alive; once it is collected, every
     * message is ignored.
     */
    private WeakReference<MSVideoView> viewRef;

    public ControlHandler(MSVideoView videoView) {
        viewRef = new WeakReference<MSVideoView>(videoView);
    }

    @Override
    public void handleMessage(Message msg) {
        MSVideoView videoView = viewRef.get();
        if (videoView == null) return;
        switch (msg.what) {
            case 1:// 隐藏控制
                videoView.hide();
                break;
            case 2:// 更新进度
                long pos = videoView.updateProgress();
                if (!videoView.seeking && videoView.controlsShowing) {
                    // Aligns the next tick to the next multiple of 1000 of pos: at pos 3250 the
                    // delay is 1000 - 250 = 750.
                    sendMessageDelayed(obtainMessage(2), 1000 - pos % 1000);
                    videoView.updatePlayIcon();
                }
                break;
            case 3:
                // Falls through into case 4 only while the controls are showing.
                if (!videoView.controlsShowing) return;
            case 4:
                if (!videoView.permissionGranted) {
                    if (videoView.isPlaying() && !videoView.seeking) {
                    }
                    // Polls every second until permissionGranted turns true; the else branch then
                    // clears any queued repeat.
                    sendEmptyMessageDelayed(4, 1000);
                } else {
                    removeMessages(4);
                }
                break;
            case 5:// 隐藏吐司提示
                videoView.toastText.setVisibility(View.GONE);
                break;
            case 6:// 隐藏底部滚动条
                videoView.overlayView.setVisibility(View.GONE);
                break;
            case 8:// 更新倒计时
                videoView.updateCountdown();
                sendEmptyMessageDelayed(8, 1000);
                break;
            case 9:// 播放下一个礼物动画
                videoView.showNextGift();
                break;
        }
    }

}
