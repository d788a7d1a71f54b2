/*
 * Handles the reply to one follow (action 1) or unfollow (action 0) request for a
 * CurrencyListFragment row. onBefore raises the fragment's loading flag. handleResult then updates
 * the row's HumanBean, the host OpusAct follow count and a toast. onAfter broadcasts focus_fans
 * and clears loading. The row is found by the index captured when the request was built.
 */
package com.soldaria.mobileshow.act;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.bean.HumanBean;
import com.soldaria.mobileshow.bean.MessageBean;
import com.soldaria.mobileshow.response.MessageResponseCallback;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Request;

class FocusCallback2 extends MessageResponseCallback {
    /**
     * 0 means unfollow. In handleResult, listType 2 treats any other value as a follow, while
     * listType 1 acts only on 1.
     */
    final int action;
    final String friendsId;
    final CurrencyListFragment fragment;
    /**
     * Index into fragment.items of the tapped row, taken at click time.
     */
    final int position;

    FocusCallback2(CurrencyListFragment fragment, String friendsId, int action, int position) {
        this.fragment = fragment;
        this.friendsId = friendsId;
        this.action = action;
        this.position = position;
    }

    public void onAfter() {
        // Sent after every request while the fragment is attached, whether it succeeded or failed,
        // so registered receivers such as FocusReceiver reload their lists. loading is cleared
        // here rather than in handleResult so that errors also release it.
        if (fragment.getActivity() != null) {
            LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(new Intent("mobileshow.recivers.focus_fans"));
        }
        fragment.loading = false;
        super.onAfter();
    }

    public void onBefore(Request request) {
        fragment.loading = true;
        super.onBefore(request);
    }

    /**
     * Only shows a toast; the row and the follow count stay unchanged.
     */
    public void onError(Call call, Exception exception) {
        ToastUtils.showToast(fragment.getActivity(), R.string.generic_network);
    }

    public void handleResult(MessageBean result) {
        if (result == null) {
            return;
        }
        // Status "0" marks success. Any other status shows the server message or, if that is
        // empty, the generic network string.
        if ("0".equals(result.status)) {
            LogUtils.debug("CurrencyListFragment", " friendsID = " + this.friendsId + " Session.get(getActivity()).getUid() =" + SessionManager.getInstance(fragment.getActivity()).getUid());
            // On one's own list (userId equals the session uid), an unfollow removes the row
            // outright and the host's follow count drops by one, while a follow raises it. On
            // someone else's list only the row's focusStatus changes. These branches cast the host
            // activity to OpusAct, so the fragment must sit in one.
            if (fragment.listType == 2) {
                if (fragment.userId.equals(SessionManager.getInstance(fragment.getActivity()).getUid())) {
                    if (this.action == 0) {
                        // Removal shifts later rows, so positions stored in other rows' button
                        // tags are stale until the adapter rebinds after this branch.
                        fragment.items.remove(this.position);
                        ((OpusAct) fragment.getActivity()).changeFollowCount(-1);
                        ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.focus_cancel_success_msg));
                    } else {
                        ((OpusAct) fragment.getActivity()).changeFollowCount(1);
                        ((HumanBean) fragment.items.get(this.position)).focusStatus = result.focusStatus;
                        ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.focus_add_success_msg));
                    }
                } else if (this.action == 0) {
                    ((HumanBean) fragment.items.get(this.position)).focusStatus = 0;
                    ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.focus_cancel_success_msg));
                } else {
                    ((HumanBean) fragment.items.get(this.position)).focusStatus = result.focusStatus;
                    ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.focus_add_success_msg));
                }
            } else if (fragment.listType == 1) {
                if (this.action == 0) {
                    ((HumanBean) fragment.items.get(this.position)).focusStatus = 0;
                    if (fragment.userId.equals(SessionManager.getInstance(fragment.getActivity()).getUid())) {
                        ((OpusAct) fragment.getActivity()).changeFollowCount(-1);
                    }
                    ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.focus_cancel_success_msg));
                } else if (this.action == 1) {
                    ((HumanBean) fragment.items.get(this.position)).focusStatus = result.focusStatus;
                    if (fragment.userId.equals(SessionManager.getInstance(fragment.getActivity()).getUid())) {
                        ((OpusAct) fragment.getActivity()).changeFollowCount(1);
                    }
                    ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.focus_add_success_msg));
                }
            }
            // Runs for every successful reply, so rebinding refreshes button icons and tags even
            // when no branch matched.
            fragment.adapter.notifyDataSetChanged();
        } else if (!TextUtils.isEmpty(result.message)) {
            ToastUtils.showToast(fragment.getActivity(), result.message);
        } else {
            ToastUtils.showToast(fragment.getActivity(), R.string.generic_network);
        }
    }

    /**
     * Delegates straight to handleResult, which ignores a null reply.
     */
    public void onResponse(MessageBean response) {
        handleResult(response);
    }
}
