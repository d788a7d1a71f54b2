/*
 * Completes a WeChat webpage share as a Picasso Target: when the thumbnail arrives it is attached
 * to the message, which is then sent through shareHelper.wxApi to the timeline or the chat scene.
 */
package com.soldaria.mobileshow.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

/**
 * Sends a webpage share once its thumbnail loads. If loading fails, onBitmapFailed() only logs and nothing is
 * sent.
 */
class WebpageShareCallback implements com.squareup.picasso.Target {
    /**
     * Supplies wxApi, compressToBytes and appendTimestamp for the send.
     */
    final ShareHelper shareHelper;
    final WXMediaMessage message;
    final boolean sendToTimeline;

    WebpageShareCallback(ShareHelper shareHelper, WXMediaMessage message2,
                         boolean sendToTimeline) {
        this.shareHelper = shareHelper;
        this.message = message2;
        this.sendToTimeline = sendToTimeline;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom loadedFrom) {
        // Both thumbData and the thumb image are set from the same bitmap before the request is
        // built.
        message.thumbData = shareHelper.compressToBytes(bitmap);
        message.setThumbImage(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = shareHelper.appendTimestamp("webpage");
        req.message = message;
        // Scene 1 is the timeline and 0 the chat session, chosen by sendToTimeline.
        req.scene = sendToTimeline ? 1 : 0;
        shareHelper.wxApi.sendReq(req);
        LogUtils.info("qqq", "qqq---sendWebToWX==onBitmapLoaded");
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        LogUtils.info("qqq", "qqq---sendWebToWX==onBitmapFailed");
    }
}
