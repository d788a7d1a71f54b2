/*
 * Handles taps in the avatar-source dialog by turning the tapped item index into an activity
 * launch for SelfEdtInfoAct through startActivityForResult. Index 0 opens the gallery picker.
 * Index 1 opens the camera, which writes into a new file stored on the activity. Index 2 opens the
 * in-app ZonePhotoAct. Other indexes do nothing.
 */
package com.soldaria.mobileshow.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.utils.AppUtils;
import com.soldaria.mobileshow.utils.ToastUtils;

class AvatarSourceListener implements DialogInterface.OnClickListener {
    final SelfEdtInfoAct activity;

    AvatarSourceListener(SelfEdtInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                Intent photoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                photoIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // The picked image comes back to the activity's onActivityResult under request
                // code 102.
                activity.startActivityForResult(photoIntent, 102);
                break;
            case 1:
                // Camera capture needs external storage with free space; if either check fails, a
                // toast is shown and nothing is launched.
                if (!AppUtils.hasSdCard(activity)) {
                    ToastUtils.showRes(activity.getApplicationContext(), R.string.sdcard_not_found);
                    return;
                }

                if (!AppUtils.hasEnoughSpace()) {
                    ToastUtils.showRes(activity.getApplicationContext(), R.string.sdcard_has_no_enough_space);
                    return;
                }
                // While cameraPhotoFile is already set, choosing the camera does nothing. The file
                // is stored before the launch so the activity can locate the photo when code 103
                // returns.
                if (activity.cameraPhotoFile == null) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    activity.cameraPhotoFile = AppUtils.createPhotoFile();
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.cameraPhotoFile));
                    activity.startActivityForResult(cameraIntent, 103);
                }
                break;
            case 2:
                Intent intent = new Intent(activity, ZonePhotoAct.class);
                // Request code 201 marks a result coming back from ZonePhotoAct.
                activity.startActivityForResult(intent, 201);
                break;
            default:
                break;
        }
    }
}
