/*
 * Handles taps on photo wall cells, whose view tag holds the cell position. On the signed-in
 * user's own wall, position 0 opens the image picker with the camera shown and waits for a result
 * under request code 1433. Every other position there opens ImagePagerActivity on the fragment's
 * image URLs. On anyone else's wall, every position opens the pager directly.
 */
package com.soldaria.mobileshow.act;

import android.content.Intent;
import android.view.View;

import com.pizidea.imagepicker.PickerSettings;
import com.pizidea.imagepickerDemo.ImagesGridActivity;
import com.soldaria.mobileshow.SessionManager;
import com.privitor.mobile.photowall.ImagePagerActivity;

class ImageClickListener implements View.OnClickListener {
    final PhotoWallFragment fragment;

    ImageClickListener(PhotoWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Unboxing fails unless the tag is a non-null Integer.
        int index = (Integer) v.getTag();

        if (this.fragment.userId.equals(SessionManager.getInstance(this.fragment.getActivity()).getUid())) {
            // the first item of the own photo wall is the camera entry
            if (index == 0) {
                PickerSettings.getInstance().setSelectMode(1);
                PickerSettings.getInstance().setShowCamera(true);
                Intent intentImage = new Intent();
                intentImage.setClass(this.fragment.getActivity(), ImagesGridActivity.class);
                intentImage.putExtra("type", ImagesGridActivity.TYPE_PICK_PHOTO);
                this.fragment.startActivityForResult(intentImage, 1433);
            } else {
                Intent intent = new Intent(this.fragment.getActivity(), ImagePagerActivity.class);
                intent.putExtra("image_urls", this.fragment.imageUrls);
                // The own wall has a camera cell at the front, so the list is shifted by one:
                // position 3 maps to image 2 in imageUrls.
                index--;

                intent.putExtra("image_index", index);
                intent.putExtra("type", 200);
                intent.putExtra("userId", this.fragment.userId);
                this.fragment.getActivity().startActivity(intent);
            }

        } else {
            // With no camera cell, the position is already the image index.
            Intent i = new Intent(this.fragment.getActivity(), ImagePagerActivity.class);
            i.putExtra("image_urls", this.fragment.imageUrls);
            i.putExtra("image_index", index);
            i.putExtra("type", 200);
            i.putExtra("userId", this.fragment.userId);
            this.fragment.getActivity().startActivity(i);
        }
    }
}
