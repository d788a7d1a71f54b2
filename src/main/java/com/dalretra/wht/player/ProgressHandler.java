/*
 * On each message, reads the current position from the strongly held videoView and passes it to
 * controllerListener.seekTo. It then queues message 7 two seconds later, so one message starts a
 * repeating loop. The loop continues only while the weakly held second view is still reachable.
 */
package com.dalretra.wht.player;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class ProgressHandler extends Handler {
    final MSVideoView videoView;
    private WeakReference<MSVideoView> viewRef;

    public ProgressHandler(MSVideoView videoView, MSVideoView videoView1) {
        super();
        this.videoView = videoView;
        this.viewRef = new WeakReference<MSVideoView>(videoView1);
    }

    @Override
    public void handleMessage(Message message) {
        MSVideoView msvideoview = viewRef.get();
        if (msvideoview != null) {
            long l = videoView.getCurrentPosition();
            MSVideoView.controllerListener.seekTo(l);
            // 每2秒上报一次当前播放位置
            removeMessages(7);
            sendEmptyMessageDelayed(7, 2000);
        }
    }
}
