package com.dalretra.wht.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by MSVideoView for screen on/off: the screen going off pauses the playback.
 */
class ScreenStateReceiver extends BroadcastReceiver {
    final MSVideoView videoView;

    ScreenStateReceiver(MSVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            videoView.pausePlayback();
        }
    }
}
