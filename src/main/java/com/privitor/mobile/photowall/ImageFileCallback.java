/*
 * Receives the downloaded image file and drives the activity's shared progressDialog. The first
 * progress callback creates and shows a cancellable dialog in that field, and later callbacks
 * update its message with a percentage. Success and error both dismiss the dialog and clear the
 * field, so the next download starts with a fresh one. Success also toasts the saved path.
 */
package com.privitor.mobile.photowall;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.dialog.ProgressDialogs;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

class ImageFileCallback extends FileCallBack {
	
	final DownloadPermissionCallback parent;
    
    ImageFileCallback(DownloadPermissionCallback downloadPermissionCallback,String destDir, String destFileName) 
    {
        super(destDir, destFileName);
        this.parent = downloadPermissionCallback;
    }

    @Override
    public void onError(Call call, Exception e) 
    {
    	ToastUtils.show(this.parent.activity, "保存失败");
    	// The error can arrive before any progress callback, when no dialog exists yet.
    	if (parent.activity.progressDialog != null) {
    		parent.activity.progressDialog.dismiss();
    		parent.activity.progressDialog = null;
    	}
    }

    @Override
    public void onResponse(File file) 
    {
    	onFileSaved(file);
    }

    @Override
    public void inProgress(float progress, long total) 
    {
    	if (parent.activity.progressDialog == null) {
    		parent.activity.progressDialog = ProgressDialogs.createCancelableDialog(parent.activity, parent.activity.getString(R.string.saving_image),new DownloadCancelListener(this));
    		parent.activity.progressDialog.show();
    	} else {
    		// progress is a fraction, so 0.456 becomes (int)45.6 = 45 and the message reads as the
    		// saving text followed by "45%".
    		parent.activity.progressDialog.setMessage(parent.activity.getString(R.string.saving_image)+" "+(int)(100 * progress) + "%");
    	}
    }

	public void onFileSaved(File file) {
		ToastUtils.show(this.parent.activity, "图片保存在:"+file.getPath());
		if (parent.activity.progressDialog != null) {
			parent.activity.progressDialog.dismiss();
			parent.activity.progressDialog = null;
		}
	}
}
