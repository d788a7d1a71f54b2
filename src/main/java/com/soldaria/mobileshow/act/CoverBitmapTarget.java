/*
 * Receives a bitmap loaded through Glide and hands it, together with the image URL and cache key
 * fixed at construction, to the activity's upload helper.
 */
package com.soldaria.mobileshow.act;

import android.graphics.Bitmap;

class CoverBitmapTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
	final VideoUploadAct activity;
	final String imageUrl;
	final String cacheKey;
	
	CoverBitmapTarget(VideoUploadAct activity, String imageUrl, String cacheKey)
	{
		this.activity = activity;
		this.imageUrl = imageUrl;
		this.cacheKey = cacheKey;
	}

    // hands the loaded bitmap over to the upload helper
    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
    	this.activity.uploadHelper.shareToWeibo(imageUrl, cacheKey, resource);
    }
}
