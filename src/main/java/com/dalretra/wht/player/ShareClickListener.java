/*
 * Click handler that only shows a toast with a fixed share prompt in the video view's activity.
 */
package com.dalretra.wht.player;

import android.view.View;

import com.soldaria.mobileshow.utils.ToastUtils;

class ShareClickListener implements View.OnClickListener {
    final MSVideoView videoView;

    ShareClickListener(MSVideoView msvideoview) {
        videoView = msvideoview;
    }

    public void onClick(View view) {
        ToastUtils.show(videoView.activity, "是否分享");
    }
}
