/*
 * Drives the follow request sent by FollowClickListener: it shows a progress dialog stored on that
 * listener before the call, dismisses it after, toasts on a network error and applies a response
 * to the row's HumanBean.
 */
package com.soldaria.mobileshow.ui.adapter;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.MessageBean;
import com.soldaria.mobileshow.dialog.ProgressDialogs;
import com.soldaria.mobileshow.response.MessageResponseCallback;
import com.soldaria.mobileshow.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Request;

class FollowCallback extends MessageResponseCallback {
    final FollowClickListener owner;

    FollowCallback(FollowClickListener onClickListener) {
        owner = onClickListener;
    }

    @Override
    public void onBefore(Request request) {
        owner.progressDialog = ProgressDialogs.createDialog(owner.owner.activity, owner.owner.activity.getString(R.string.pleasewait));
        owner.progressDialog.show();
    }

    @Override
    public void onAfter() {
        // The dialog may be absent, so it is checked before dismissing, and the field is cleared
        // so the next request starts without one.
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
            owner.progressDialog = null;
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtils.showToast(owner.owner.activity, owner.owner.activity.getString(R.string.networkerro));
    }

    @Override
    public void onResponse(MessageBean response) {
        handleFocusResult(response);
    }

    public void handleFocusResult(MessageBean messageBean) {
        // Success means status "0"; then the returned focusStatus replaces the one on the shared
        // HumanBean and the adapter redraws its rows. A null response or any other status leaves
        // the bean unchanged and shows the failure toast.
        if (null != messageBean && "0".equals(messageBean.status)) {
            owner.humanBean.focusStatus = messageBean.focusStatus;
            ToastUtils.showToast(owner.owner.activity, owner.owner.activity.getString(R.string.successfull));
            owner.owner.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(owner.owner.activity, owner.owner.activity.getString(R.string.fail));
        }
    }
}
