/*
 * Handles the server reply to the delete request sent by ImagePagerActivity.deleteImage. A status
 * of "0" counts as success: it shows a toast, posts the delete-success event on the default
 * EventBus, broadcasts a local refresh intent and finishes the activity. Any other status does
 * nothing. Network errors show a failure toast.
 */
package com.privitor.mobile.photowall;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.soldaria.mobileshow.bean.MessageBean;
import com.soldaria.mobileshow.response.MessageResponseCallback;
import com.soldaria.mobileshow.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Request;

class DeleteImageCallback extends MessageResponseCallback {
	
	final ImagePagerActivity activity;

	DeleteImageCallback(ImagePagerActivity activity) {
		super();
		this.activity = activity;
	}

		@Override
		public void onBefore(Request request) {
			
		}
	
		@Override
		public void onAfter() {
			
		}
	
		@Override
		public void onError(Call call, Exception e) {
			// Calls cancelled through the activity's tag in onDestroy show no toast.
			if (!call.isCanceled())
				ToastUtils.show(this.activity, "删除失败");
		}
	
		@Override
		public void onResponse(MessageBean response) {
			handleResult(response);
		}

		public void handleResult(MessageBean response) {
			if (response != null && "0".equals(response.status)) {
				ToastUtils.show(this.activity, "删除成功");
				de.greenrobot.event.EventBus.getDefault().post("eventbus.actions.del_img_success");
				LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("mobileshow.recivers.opus_refresh"));//刷新作品集
				this.activity.finish();
			}
		}
	}
