/*
 * Relays the scroll-end signal from ActionCallback to the owning PhotoWallFragment, so reaching
 * the end of the list calls refreshPhotos.
 */
package com.soldaria.mobileshow.act;

import com.soldaria.mobileshow.utils.ActionCallback;

class ActionListener implements ActionCallback {
    final PhotoWallFragment fragment;

    ActionListener(PhotoWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollEnd() {
        this.fragment.refreshPhotos();
    }
}
