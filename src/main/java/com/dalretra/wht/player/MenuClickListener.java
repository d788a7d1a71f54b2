/*
 * Click handler that ignores the clicked view and calls play() on MSVideoView's static
 * controllerListener.
 */
package com.dalretra.wht.player;

import android.view.View;

class MenuClickListener implements View.OnClickListener {
    final MSVideoView videoView;

    MenuClickListener(MSVideoView msvideoview) {
        videoView = msvideoview;
    }

    public void onClick(View view) {
        MSVideoView.controllerListener.play();
    }
}
