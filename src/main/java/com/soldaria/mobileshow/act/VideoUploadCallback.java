/*
 * Drives the video upload request for VideoUploadAct. onBefore opens a cancelable progress dialog
 * and sets uploading, and inProgress updates the percentage. onResponse handles the server
 * message, and onAfter dismisses the dialog and closes the activity when the upload succeeded.
 * uploadFlag, set only on success, is what tells onAfter to finish.
 */
package com.soldaria.mobileshow.act;

import android.text.TextUtils;

import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.MessageBean;
import com.soldaria.mobileshow.dialog.ProgressDialogs;
import com.soldaria.mobileshow.response.MessageResponseCallback;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Request;

class VideoUploadCallback extends MessageResponseCallback {
	final VideoUploadAct activity;

	VideoUploadCallback(VideoUploadAct activity)
	{
		this.activity = activity;
	}
	
    public void handleMessage(MessageBean resp) {
        // A null response does nothing, so onAfter keeps the activity open.
        if (null == resp)
            return;

        // Status is compared as the string "0". Any other status shows the server's message, or a
        // generic failure text when the message is empty.
        if ("0".equals(resp.status)) {
            activity.resetForm();
			LogUtils.debug(VideoUploadAct.TAG21, "onSuccsess");
            ToastUtils.show(activity, R.string.video_upload_success);

            // The flag is set here so that onAfter, which runs after this handler, closes the
            // activity.
            activity.uploadFlag = true;
            activity.progressDialog.setMessage(activity.getString(R.string.vpgs_upload) + "  100%");
        	activity.uploadWithSelection(resp.share_url, ApiConfig.logoUrl);

        } else {
            if (!TextUtils.isEmpty(resp.message))
                ToastUtils.show(activity, resp.message);
            else
                ToastUtils.show(activity, R.string.video_upload_faild);
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            ToastUtils.show(activity, "失败：" + e.getMessage());
        } else {
            ToastUtils.show(activity, R.string.video_upload_faild);
        }
    }

    @Override
    public void onAfter() {

    	// Dismissal is null-checked because progressDialog is created only in onBefore.
    	activity.uploading = false;
		LogUtils.debug(VideoUploadAct.TAG21, "onFinish");
        if (activity.progressDialog != null)
        	activity.progressDialog.dismiss();
		
        if (activity.uploadFlag)
            activity.finish();
    }

	@Override
	public void onBefore(Request request) {
		activity.uploading = true;
        // The activity itself is passed in as the dialog's cancel listener.
        activity.progressDialog  = ProgressDialogs.createCancelableDialog(activity, activity.getString(R.string.vpgs_upload), activity);
        activity.progressDialog .show();
        activity.progressDialog .setMessage(activity.getString(R.string.vpgs_upload) + "  0%");   
	}
	
	@Override
    public void onResponse(MessageBean response) {
    	this.handleMessage(response);
    }
	

	@Override
	public void inProgress(float progress) {
		super.inProgress(progress);
        // progress is a fraction that is scaled and truncated: 0.427 displays as 42%.
        if (activity.progressDialog != null)
        	activity.progressDialog.setMessage(activity.getString(R.string.vpgs_upload) +" "+ (int) (100 * progress) + "%");
    }

}
