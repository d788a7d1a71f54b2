/*
 * Message handler for a VideoView: what 0 hides progress; what 1, while the view plays, sets
 * progress to arg1 and posts itself again after arg2 ms.
 */
package com.yixia.camera.demo.ui.widget;

import android.os.Handler;
import android.os.Message;

class VideoViewHandler extends Handler {

    final VideoView videoView;

    VideoViewHandler(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                videoView.hideProgress();
                break;
            case 1:
                if (videoView.isPlaying()) {
                    videoView.setProgress(msg.arg1);
                    // The message is obtained from the view's handler field and queued here with
                    // the same args, so the interval stays arg2.
                    sendMessageDelayed(videoView.handler.obtainMessage(1, msg.arg1, msg.arg2), msg.arg2);
                }
                break;
        }
        super.handleMessage(msg);
    }

}
