/*
 * Tracks one file of a sequential photo upload run by PhotoWallFragment. The fragment's
 * uploadIndex points at the file in flight, and a single uploadDialog is shared across the batch.
 * onBefore creates the dialog once and updates its message, inProgress shows the percentage, and
 * onAfter advances uploadIndex and calls uploadNext. Only the reply to the last file becomes a
 * success or failure message. Cancelling the dialog cancels the requests tagged with the fragment.
 */
package com.soldaria.mobileshow.act;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.MessageBean;
import com.soldaria.mobileshow.dialog.ProgressDialogs;
import com.soldaria.mobileshow.response.MessageResponseCallback;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.utils.ToastUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

class UploadCallback extends MessageResponseCallback {
    final PhotoWallFragment fragment;
    /**
     * Raw list of every file in the batch; its size decides which file is last.
     */
    final List fileList;

    UploadCallback(PhotoWallFragment fragment, List list) {
        this.fragment = fragment;
        this.fileList = list;
    }

    @Override
    public void onError(Call call, Exception e) {
        // An exception with a message shows that message after the prefix; otherwise the generic
        // upload failure text is shown.
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            ToastUtils.show(this.fragment.getActivity(), "失败：" + e.getMessage());
        } else {
            ToastUtils.show(this.fragment.getActivity(), R.string.upload_opus_failed);
        }
        if (this.fragment.uploadDialog != null) {
            this.fragment.uploadDialog.dismiss();
        }
        // The dialog reference is dropped on error, so the next onBefore creates a fresh dialog.
        this.fragment.uploadDialog = null;
    }

    @Override
    public void onBefore(Request request) {
        this.fragment.loading = true;
        // The dialog is reused across files, so a batch of five shows one dialog whose message
        // moves from file 1 to file 5.
        if (this.fragment.uploadDialog == null) {
            this.fragment.uploadDialog = ProgressDialogs.createCancelableDialog(this.fragment.getActivity(), this.fragment.getString(R.string.uploading), this.fragment);
            this.fragment.uploadDialog.setOnCancelListener(new UploadCancelListener(this));
            this.fragment.uploadDialog.show();
        }
        // The message always starts at 0% for a new file; inProgress then updates it.
        this.fragment.uploadDialog.setMessage(this.fragment.getString(R.string.photo_uploading_process, new Object[]{Integer.valueOf(this.fragment.uploadIndex + 1)}) + "  " + 0 + "%");
    }

    @Override
    public void onAfter() {
        this.fragment.loading = false;
        LogUtils.debug(PhotoWallFragment.TAG, "onFinish");

        // For the last file the dialog closes before uploadIndex advances. With 3 files this
        // happens when uploadIndex is 2.
        if (this.fragment.uploadIndex + 1 >= this.fileList.size()) {
            if (this.fragment.uploadDialog != null) {
                this.fragment.uploadDialog.dismiss();
                this.fragment.uploadDialog = null;
            }
        }

        // The index moves on before uploadNext is called, so uploadNext sees the position of the
        // next file.
        this.fragment.uploadIndex++;
        this.fragment.uploadNext(this.fileList);
    }

    @Override
    public void inProgress(float countPercent) {
        super.inProgress(countPercent);
        if (this.fragment.uploadDialog != null) {
            // countPercent is a fraction and the cast truncates, so 0.376 shows as 37%.
            this.fragment.uploadDialog.setMessage(this.fragment.getString(R.string.photo_uploading_process, new Object[]{Integer.valueOf(this.fragment.uploadIndex + 1)}) + " " + (int) (100.0F * countPercent) + "%");
        }
    }

    @Override
    public void onResponse(MessageBean results) {
        handleResult(results);
    }

    public void handleResult(MessageBean results) {
        // only the response of the last file is evaluated
        if (results != null && this.fragment.uploadIndex + 1 == this.fileList.size()) {
            if ("0".equals(results.status)) {
                LogUtils.debug(PhotoWallFragment.TAG, "onSuccsess");

                ToastUtils.show(this.fragment.getActivity(), R.string.upload_opus_success);
                // This sets the final 100% message without dismissing the dialog; onAfter closes
                // it for the last file.
                this.fragment.uploadDialog.setMessage(this.fragment.getString(R.string.upload_opus_progress) + "  100%");
                this.fragment.onUploadSuccess();

                Intent intent = new Intent("mobileshow.recivers.opus_refresh");
                LocalBroadcastManager.getInstance(this.fragment.getActivity()).sendBroadcast(intent);
            } else if (!TextUtils.isEmpty(results.message)) {
                ToastUtils.show(this.fragment.getActivity(), results.message);
                if (this.fragment.uploadDialog != null) {
                    this.fragment.uploadDialog.dismiss();
                    this.fragment.uploadDialog = null;
                }
            } else {
                ToastUtils.show(this.fragment.getActivity(), R.string.upload_opus_failed);
                if (this.fragment.uploadDialog != null) {
                    this.fragment.uploadDialog.dismiss();
                    this.fragment.uploadDialog = null;
                }
            }

        }
    }
}
