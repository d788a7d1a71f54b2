/*
 * Shares content to Weibo, WeChat, QQ and Qzone from one FragmentActivity, and shows or removes
 * the share dialog fragment under the tag "dialog". The constructor registers the WeChat API,
 * creates the Weibo share API and creates the static tencent field only if no helper has yet.
 * WeChat sends are asynchronous: the thumbnail URL is loaded with Picasso and a callback object
 * receives the prepared message. QQ and Qzone shares are posted as tasks and report through the
 * two listener fields, so the host activity must forward onActivityResult, and Weibo intents
 * through handleWeiboResponse, for results to be toasted.
 */
package com.soldaria.mobileshow.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.Opus;
import com.soldaria.mobileshow.dialog.OpusShareFragment;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.VideoObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXVideoObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ShareHelper  implements com.sina.weibo.sdk.api.share.f {
	public static int MODE_DEFAULT = 0;
	public static int MODE_SSO = 1;
	/**
	 * Static, so it outlives any one ShareHelper; QqShareTask and QzoneShareTask read it and skip
	 * sharing while it is null.
	 */
	public static com.tencent.tauth.c_2 tencent;
	IWXAPI wxApi;
	private com.sina.weibo.sdk.api.share.g weiboShareApi = null;
	/**
	 * Starts at 2; sendMessage and shareWeibo branch only on 1 and 2, so any other value sends
	 * nothing to Weibo.
	 */
	private int shareMode = 2;	
	FragmentActivity activity;
	int dialogType;
	/**
	 * Kept as fields so onActivityResult hands results to the same listener instances the share
	 * tasks passed along.
	 */
	com.tencent.tauth.b_2 qqListener = new QqShareListener(this);
	com.tencent.tauth.b_2 qzoneListener = new QzoneShareListener(this);
	/**
	 * setUseWebpage keeps exactly one of these two flags true; together they pick which media
	 * object is built for Weibo.
	 */
	boolean useWebpage = false;
	boolean useVideo = true;
	boolean autoSend = true;
	public ShareHelper(FragmentActivity activity,Bundle savedInstanceState){
		this.activity = activity;
		wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID",true);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		weiboShareApi = com.sina.weibo.sdk.api.share.p.a(activity, "YOUR_WEIBO_APP_KEY");
		weiboShareApi.c();
		// Only when a saved state is passed in, meaning the activity is being recreated, is the
		// launching intent given to weiboShareApi.a with this helper as callback.
		if (savedInstanceState != null) {
			weiboShareApi.a(activity.getIntent(), this);
		}
		// Only the first helper creates it; later helpers reuse the existing static instance.
		if(tencent == null){
			tencent = com.tencent.tauth.c_2.a("YOUR_QQ_APP_ID", activity);
		}
	}
	/**
	 * Builds the multi-part Weibo message: a text object from a non-empty URL, then a webpage or
	 * video media object chosen by the flags, wrapped in a request whose transaction is the
	 * current time in milliseconds.
	 */
	private void shareWeibo(String webpageUrl,String title,Bitmap thumbnail) {
		com.sina.weibo.sdk.api.i weiboMessage = new com.sina.weibo.sdk.api.i();
		if(!TextUtils.isEmpty(webpageUrl))
			weiboMessage.a = createTextObject(webpageUrl);
		if (useWebpage)
			weiboMessage.c = createWebpageObject(webpageUrl,title,thumbnail);
		if (useVideo)
			weiboMessage.c = createVideoObject(webpageUrl,title,thumbnail);
		
		com.sina.weibo.sdk.api.share.j request = new com.sina.weibo.sdk.api.share.j();
		request.a = String.valueOf(System.currentTimeMillis());
		request.c = weiboMessage;

		// Mode 2 loads any stored access token, using an empty string when none is stored, and
		// sends with the auth info and a WeiboAuthListener; mode 1 sends the request alone.
		if (shareMode == 2) {
			com.sina.weibo.sdk.a.a_2 authInfo = new com.sina.weibo.sdk.a.a_2(activity, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
			com.sina.weibo.sdk.a.b_2 accessToken = WeiboTokenStore.loadAccessToken(activity.getApplicationContext());
			String token = "";
			if (accessToken != null) {
				token = accessToken.c();
			}
			weiboShareApi.a(activity, request, authInfo, token, new WeiboAuthListener(this));
		}else if(this.shareMode == 1){
			weiboShareApi.a(activity, request);
		}
	}
	/**
	 * Builds a single-object message for the legacy path; each matching assignment replaces msg.a,
	 * so the last one that applies is what gets sent.
	 */
	private void shareWeiboLegacy(String webpageUrl,String title,Bitmap thumbnail) {
		com.sina.weibo.sdk.api.h msg = new com.sina.weibo.sdk.api.h();
		if(!TextUtils.isEmpty(webpageUrl))
			msg.a = createTextObject(webpageUrl);
		if (useWebpage)
			msg.a = createWebpageObject(webpageUrl,title,thumbnail);
		if (useVideo)
			msg.a = createVideoObject(webpageUrl,title,thumbnail);
		com.sina.weibo.sdk.api.share.h request = new com.sina.weibo.sdk.api.share.h();
		request.a= String.valueOf(System.currentTimeMillis());
		request.c = msg;
		weiboShareApi.a(activity, request);
	}
	
	/**
	 * Weibo response callback: baseResp.b values 0, 1 and 2 map to the success, cancel and failure
	 * toasts, and any other value shows nothing.
	 */
	@Override
	public void a(com.sina.weibo.sdk.api.share.c_2 baseResp) {
		switch (baseResp.b) {
			case 0:
				Toast.makeText(activity.getApplicationContext(), R.string.share_success, Toast.LENGTH_LONG).show();
				break;
			case 1:
				Toast.makeText(activity.getApplicationContext(), R.string.share_cancel, Toast.LENGTH_LONG).show();
				break;
			case 2:
				Toast.makeText(activity.getApplicationContext(),activity.getString(R.string.share_fail)+"Error Message: " + baseResp.c,Toast.LENGTH_LONG).show();
			break;
		}
	}
	private  TextObject createTextObject(String text) {
		TextObject textObject = new TextObject();
		textObject.g = text;
		return textObject;
	}
	/**
	 * A null thumb makes bmp.compress throw a NullPointerException, which the catch prints; the
	 * object is still built from the same bitmap, with the URL in d, e and g and the title in a.
	 */
	private WebpageObject createWebpageObject(String url, String title,Bitmap thumb) {
		Bitmap bmp = thumb;
		ByteArrayOutputStream output = null;
		try {
			 output = new ByteArrayOutputStream();
			bmp.compress(Bitmap.CompressFormat.JPEG, 80, output);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(output != null){
				try {
					output.close();
					
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		WebpageObject mediaObject = new WebpageObject();
		mediaObject.c = com.sina.weibo.sdk.f.q.a();
		mediaObject.d = url;
		mediaObject.e = url;
		mediaObject.a(bmp);
		mediaObject.a = title;
		mediaObject.g = url;
		return mediaObject;
	}
	/**
	 * Fills the same URL and title fields as the webpage object, plus fixed values for i_3, j and
	 * k.
	 */
	private VideoObject createVideoObject(String url, String title,Bitmap thumb) {
		VideoObject mediaObject = new VideoObject();
		mediaObject.c = com.sina.weibo.sdk.f.q.a();
		mediaObject.d = url;
		mediaObject.e = url;
		mediaObject.a(thumb);
		mediaObject.a = title;
		mediaObject.i_3 = "www.weibo.com";
		mediaObject.j = "www.weibo.com";
		mediaObject.k = 10;
		mediaObject.g = url;
		return mediaObject;
	}
	/**
	 * Nothing is sent from this method itself: the message, with the title doubling as
	 * description, goes to a WebpageShareCallback that Picasso notifies once the thumbnail URL
	 * loads.
	 */
	public void sendWebToWX(boolean toTimeline,String title ,String webpageUrl,String thumbnail){
		LogUtils.log("qqq", "qqq---sendWebToWX" );
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webpageUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = title;
		com.squareup.picasso.Picasso.with(activity).load(thumbnail).into(new WebpageShareCallback(this, msg, toTimeline));
	}
	/**
	 * Same flow as sendWebToWX but with a video object; WxVideoLoadCallback sends it after the
	 * thumbnail loads, to the timeline when toTimeline is true and otherwise to a chat session.
	 */
	public void sendVideoToWX(boolean toTimeline,String title ,String videoUrl,String thumbnail){
		LogUtils.log("qqq", "qqqsendVideoToWX" );
		WXVideoObject video = new WXVideoObject();
		video.videoUrl = videoUrl;
		WXMediaMessage msg = new WXMediaMessage(video);
		msg.title = title;
		msg.description = title;
		com.squareup.picasso.Picasso.with(activity).load(thumbnail).into(new WxVideoLoadCallback(this, msg, toTimeline));
	}
	/**
	 * Compresses the whole bitmap as JPEG at quality 80 without scaling; WxVideoLoadCallback uses
	 * the result as WeChat thumbData.
	 */
	public byte[] compressToBytes(Bitmap bitmap){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
		return baos.toByteArray();
	}
	/**
	 * Builds transaction ids, e.g. "video" at time 1234 ms gives "video1234"; a null prefix yields
	 * just "1234".
	 */
	String appendTimestamp(String str){
		if(str == null)
			return String.valueOf(System.currentTimeMillis());
		return str + System.currentTimeMillis();
	}
	public void release(){
		
	}
	
	/**
	 * Sends req_type 1 with an image URL list holding only preview; the share happens later, when
	 * the posted QzoneShareTask runs.
	 */
	public void shareToQzone(String title,String desc,String videoUrl,String preview) {
		final Bundle shareParams = new Bundle();
        shareParams.putInt("req_type", 1);
        shareParams.putString("title", title);
        shareParams.putString("summary", desc);
        shareParams.putString("targetUrl", videoUrl);
        ArrayList<String> urls = new ArrayList<String>();  
        urls.add(preview);  
        shareParams.putStringArrayList("imageUrl", urls);
		com.tencent.open.d.t.a().post(new QzoneShareTask(this, shareParams));
	}	
	/**
	 * The fourth argument is stored as imageUrl and the app_name string resource fills appName;
	 * the request goes out later, when the posted QqShareTask runs.
	 */
	public void shareToQQ(String title,String desc,String videoUrl,String appName) {
		final Bundle shareParams = new Bundle();
		shareParams.putString("title", title);
		shareParams.putString("targetUrl", videoUrl);
		shareParams.putString("summary", desc);
		shareParams.putString("imageUrl", appName);
		shareParams.putInt("req_type", 1);
		shareParams.putInt("cflag", 2);
        shareParams.putString("appName", activity.getString(R.string.app_name) );
		com.tencent.open.d.t.a().post(new QqShareTask(this, shareParams));
	}
	// 10103：QQ 分享结果，10104：QQ 空间分享结果
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request code is ignored, so the host can forward every result here.
		if (requestCode == 10103) {
			com.tencent.tauth.c_2.a(requestCode, resultCode, data, qqListener);
		} else if (requestCode == 10104) {
			com.tencent.tauth.c_2.a(requestCode, resultCode, data, qzoneListener);
		}
	}
	/**
	 * Records the type in dialogType before showing; dismissDialog later looks the fragment up by
	 * the same "dialog" tag.
	 */
	public void showOpusShareDialog(int type,Opus opus,OpusCallback cb){
		dialogType = type;
		OpusShareFragment.newInstance(type, opus,cb).show(activity.getSupportFragmentManager(), "dialog");
	}
	public void showShareDialog(int type){
		dialogType = type;
		OpusShareFragment.newInstanceForType(type).show(activity.getSupportFragmentManager(), "dialog");
	}
	/**
	 * Commits even when no dialog is found, in which case the transaction is empty.
	 */
	public void dismissDialog(){
		android.support.v4.app.FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.commit();
	}
	/**
	 * Hands the intent to weiboShareApi.a with this helper as the response callback, the same call
	 * the constructor makes for the launching intent on recreation.
	 */
	public void handleWeiboResponse(Intent intent) {
        weiboShareApi.a(intent, this);
    }
	public void shareToWeibo(String videoUrl, String desc, Bitmap preview) {
		sendMessage(videoUrl,desc,preview);
	}
	/**
	 * In mode 1, when weiboShareApi.a() is true, a b() value of at least 10351 picks the full
	 * message and anything lower picks the legacy one; otherwise a hint toast shows. Mode 2 always
	 * uses the full message.
	 */
	private void sendMessage(String videoUrl, String desc, Bitmap preview) {
		if (shareMode == 1 ) {// 默认分享方式		   
		    if (weiboShareApi.a()) {
		        if (weiboShareApi.b() >= 10351 ) {
		        	shareWeibo(videoUrl,desc,preview);
				} else {
					shareWeiboLegacy(videoUrl,desc,preview);
				}
		    } else {
		    	Toast.makeText(activity, R.string.weibosdk_demo_not_support_api_hint, Toast.LENGTH_SHORT).show();;
		    }		
		} else if (shareMode == 2) {// SSO分享方式	
			shareWeibo(videoUrl,desc,preview);
		}		
	}
	/**
	 * After any call exactly one flag is true, e.g. setUseWebpage(false) restores the video
	 * default.
	 */
	public void setUseWebpage(boolean useWebpage) {
		if(useWebpage){
			this.useWebpage = true;
			this.useVideo = false;
		}else{
			this.useWebpage = false;
			this.useVideo = true;
		}
	}
}
