/*
 * Closes the hosting activity when the user taps the photo in ImageDetailFragment, so a single tap
 * leaves the pager.
 */
package com.privitor.mobile.photowall;

import android.view.View;

class PhotoTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener {
    final ImageDetailFragment fragment;

    PhotoTapListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onPhotoTap(View view, float x, float y) {
    	this.fragment.getActivity().finish();
    }
}
