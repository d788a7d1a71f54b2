/*
 * Receives the logo bitmap Glide loads in OpusListFragment.onOpusChanged, then shares the opus
 * title and detail URL with it to Weibo.
 */
package com.soldaria.mobileshow.act;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.soldaria.mobileshow.bean.Opus;

class OpusShareImageTarget extends SimpleTarget<Bitmap> {
	final OpusListFragment fragment;

	final Opus opus;
	final String shareUrl;

	OpusShareImageTarget(OpusListFragment fragment, Opus opus, String shareUrl) {
		this.fragment = fragment;
		this.opus = opus;
		this.shareUrl = shareUrl;
	}

	@Override
	public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
		fragment.shareHelper.shareToWeibo(opus.title, shareUrl, resource);
	}
}
