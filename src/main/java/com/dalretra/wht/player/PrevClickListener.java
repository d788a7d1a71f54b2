/*
 * Click handler that calls pause() on MSVideoView's static controllerListener, whichever view was
 * clicked.
 */
package com.dalretra.wht.player;

import android.view.View;

class PrevClickListener implements View.OnClickListener {
    final MSVideoView videoView;

    PrevClickListener(MSVideoView msvideoview) {
        videoView = msvideoview;
    }

    public void onClick(View view) {
        MSVideoView.controllerListener.pause();
    }
}
