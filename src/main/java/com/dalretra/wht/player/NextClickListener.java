/*
 * Click handler that calls next() on MSVideoView's static controllerListener, whichever view was
 * clicked.
 */
package com.dalretra.wht.player;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    final MSVideoView videoView;

    NextClickListener(MSVideoView msvideoview) {
        videoView = msvideoview;
    }

    public void onClick(View view) {
        MSVideoView.controllerListener.next();
    }
}
