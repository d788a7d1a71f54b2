/*
 * Picasso target that finishes a WeChat video share once the thumbnail bitmap arrives: the owner's
 * compressToBytes fills thumbData, the message is wrapped in a request with a timestamped "video"
 * transaction, and owner.wxApi sends it.
 */
package com.soldaria.mobileshow.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

/**
 * Completes sendVideoToWX: onBitmapLoaded() is the only place the request is sent, so a failed load only
 * logs.
 */
class WxVideoLoadCallback implements com.squareup.picasso.Target {
		/**
		 * These fields hold everything onBitmapLoaded needs, since Picasso calls back after
		 * sendVideoToWX has returned.
		 */
		final boolean toTimeline;
		final WXMediaMessage message;
		final ShareHelper owner;
		WxVideoLoadCallback(ShareHelper owner,WXMediaMessage message,boolean toTimeline){
			this.owner = owner;
			this.message = message;
			this.toTimeline = toTimeline;
		}
		@Override
		public void onBitmapLoaded(final Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom arg1) {
			message.thumbData = owner.compressToBytes(bitmap);
			message.setThumbImage(bitmap);
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = owner.appendTimestamp("video");
			req.message = message;
			// A true toTimeline picks the timeline scene; false sends to a chat session.
			req.scene = toTimeline?SendMessageToWX.Req.WXSceneTimeline:SendMessageToWX.Req.WXSceneSession;
			owner.wxApi.sendReq(req);
			LogUtils.log("qqq", "qqqsendVideoToWX==onBitmapLoaded" );
		}
		@Override
		public void onPrepareLoad(Drawable drawable) {
			
		}
		@Override
		public void onBitmapFailed(Drawable arg0) {
			LogUtils.log("qqq", "qqqsendVideoToWX==onBitmapFailed" );
		}
	}
