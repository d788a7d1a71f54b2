/*
 * Glide target that, once the bitmap has loaded, hands it to SearchAct's share helper together
 * with the opus title and the picture string for a Weibo share. Only a load that succeeds triggers
 * the share.
 */
package com.soldaria.mobileshow.act;

import android.graphics.Bitmap;

import com.soldaria.mobileshow.bean.Opus;

class SearchPictureTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

    final SearchAct activity;
    final Opus opus;
    final String picture;

    SearchPictureTarget(final SearchAct activity, final Opus opus, final String picture) {
        this.activity = activity;
        this.opus = opus;
        this.picture = picture;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
        activity.shareHelper.shareToWeibo(opus.title, picture, resource);
    }
}
