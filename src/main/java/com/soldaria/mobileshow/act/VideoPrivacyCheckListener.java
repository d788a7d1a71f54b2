/*
 * Shows the upload-type layout of VideoUploadAct while the attached check box is checked.
 * Otherwise it hides the layout with GONE, so the layout takes no space.
 */
package com.soldaria.mobileshow.act;

import android.view.View;
import android.widget.CompoundButton;

class VideoPrivacyCheckListener implements CompoundButton.OnCheckedChangeListener {
    final VideoUploadAct activity;

    VideoPrivacyCheckListener(VideoUploadAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.typeLayout.setVisibility(View.VISIBLE);
        } else {
            activity.typeLayout.setVisibility(View.GONE);
        }
    }
}
