/*
 * Callback for a follow or unfollow request sent from a FocusFragment row. On a status "0" reply,
 * handleResult updates the row at position in fragment.humans, adjusts the follow count on the
 * hosting OpusAct when the list belongs to the signed-in user, shows a toast and redraws the
 * adapter. onBefore sets the fragment's loading flag, and onAfter clears it after sending the
 * focus_fans local broadcast.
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

class FocusActionCallback extends MessageResponseCallback {
    final FocusFragment fragment;
    /**
     * 0 means unfollow and 1 means follow, as FocusClickListener chooses them from the row's
     * status.
     */
    final int action;
    final String friendsId;
    /**
     * Index into fragment.humans taken when the request was sent; handleResult reads and writes
     * the entry at this index.
     */
    final int position;

    FocusActionCallback(FocusFragment fragment, String friendsId, int action, int position) {
        this.fragment = fragment;
        this.friendsId = friendsId;
        this.action = action;
        this.position = position;
    }

    @Override
    public void onBefore(Request request) {
        fragment.loading = true;
        super.onBefore(request);
    }

    public void handleResult(MessageBean bean) {
        if (bean != null) {
            if ("0".equals(bean.status)) {

                LogUtils.debug("FocusFragment", " friendsID = " + friendsId + " Session.get(getActivity()).getUid() =" + SessionManager.getInstance(fragment.getActivity()).getUid());
                // Type 2 lists: on the signed-in user's own list, unfollowing drops the row and
                // lowers the follow count by one, while following raises it. On someone else's
                // list the row stays and only its focusStatus changes.
                if (fragment.type == 2) {
                    if (fragment.userId.equals(SessionManager.getInstance(fragment.getActivity()).getUid())) {
                        if (action == 0) {
                            // Removing the entry shifts every later row up by one.
                            fragment.humans.remove(position);
                            ((OpusAct) fragment.getActivity()).changeFollowCount(-1);
                            ToastUtils.showText(fragment.getActivity(), fragment.getString(R.string.cancel_concern));
                        } else {
                            ((OpusAct) fragment.getActivity()).changeFollowCount(1);
                            ((HumanBean) fragment.humans.get(position)).focusStatus = bean.focusStatus;
                            ToastUtils.showText(fragment.getActivity(), fragment.getString(R.string.concerned_tip));
                        }
                    } else {
                        if (action == 0) {
                            ((HumanBean) fragment.humans.get(position)).focusStatus = 0;
                            ToastUtils.showText(fragment.getActivity(), fragment.getString(R.string.cancel_concern));
                        } else {
                            ((HumanBean) fragment.humans.get(position)).focusStatus = bean.focusStatus;
                            ToastUtils.showText(fragment.getActivity(), fragment.getString(R.string.concerned_tip));
                        }
                    }
                } else if (fragment.type == 1) {

                    // Type 1 lists keep every row; unfollow sets focusStatus to 0 and follow
                    // copies the server's focusStatus. Only an action of exactly 0 or 1 changes
                    // anything.
                    if (action == 0) {
                        ((HumanBean) fragment.humans.get(position)).focusStatus = 0;
                        // The follow count on OpusAct moves only when the list being shown belongs
                        // to the signed-in user.
                        if (fragment.userId.equals(SessionManager.getInstance(fragment.getActivity()).getUid())) {
                            ((OpusAct) fragment.getActivity()).changeFollowCount(-1);
                        }
                        ToastUtils.showText(fragment.getActivity(), fragment.getString(R.string.cancel_concern));
                    } else if (action == 1) {
                        ((HumanBean) fragment.humans.get(position)).focusStatus = bean.focusStatus;
                        if (fragment.userId.equals(SessionManager.getInstance(fragment.getActivity()).getUid())) {
                            ((OpusAct) fragment.getActivity()).changeFollowCount(1);
                        }
                        ToastUtils.showText(fragment.getActivity(), fragment.getString(R.string.concerned_tip));
                    }
                }
                // Runs for any status "0" reply, including types other than 1 and 2, which change
                // no data.
                fragment.adapter.notifyDataSetChanged();
            } else if (!TextUtils.isEmpty(bean.message)) {
                // A non-zero status shows the server's message when it has one, otherwise the
                // no-network string.
                ToastUtils.showText(fragment.getActivity(), bean.message);
            } else {
                ToastUtils.showRes(fragment.getActivity(), R.string.no_net);
            }
        }
    }

    @Override
    public void onAfter() {
        // The broadcast is sent after failures as well as successes, while the fragment is attached.
        if (fragment.getActivity() != null) {
            Intent intent = new Intent("mobileshow.recivers.focus_fans");
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(fragment.getActivity());
            manager.sendBroadcast(intent);
        }
        fragment.loading = false;
        super.onAfter();
    }

    @Override
    public void onError(Call call, Exception e) {
        // Cancelled calls are not filtered out here, so they also show the no-network toast.
        ToastUtils.showRes(fragment.getActivity(), R.string.no_net);
    }

    @Override
    public void onResponse(MessageBean response) {
        handleResult(response);
    }
}
