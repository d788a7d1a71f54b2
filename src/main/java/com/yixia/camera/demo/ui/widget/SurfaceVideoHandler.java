/*
 * Handler tied to one VideoView; its progress loop ends by itself once the view stops playing,
 * because no further message is then scheduled.
 */
package com.yixia.camera.demo.ui.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Handler for a VideoView: message 0 hides progress, message 1 drives a repeating progress
 * update.
 */
class SurfaceVideoHandler extends Handler {

    final VideoView surfaceView;

    SurfaceVideoHandler(VideoView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                surfaceView.hideProgress();
                break;
            case 1:
                if (surfaceView.isPlaying()) {
                    surfaceView.setProgress(msg.arg1);
                    // The message is obtained from the view's handler field but sent through this
                    // one; arg1 is unchanged, so each round sets the same progress.
                    sendMessageDelayed(surfaceView.handler.obtainMessage(1, msg.arg1, msg.arg2), msg.arg2);
                }
                break;
        }
        super.handleMessage(msg);
    }

}
