/*
 * Click handler for the follow button in a FocusFragment row. It sends users who are not signed in
 * to login, reads the row's status, position and user id from view tags, and picks follow or
 * unfollow. It then passes these to fragment.changeFocus unless the row is the signed-in user.
 */
package com.soldaria.mobileshow.act;

import android.text.TextUtils;
import android.view.View;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.utils.AppUtils;
import com.soldaria.mobileshow.utils.ToastUtils;

class FocusClickListener implements View.OnClickListener {
    final FocusFragment fragment;

    FocusClickListener(FocusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!SessionManager.getInstance(fragment.getActivity()).isLoggedIn() || TextUtils.isEmpty(SessionManager.getInstance(fragment.getActivity()).getUid())) {
            AppUtils.goLogin(fragment.getActivity());
            return;
        }

        // These tags must be set on the button; a missing Integer tag throws when it is unboxed.
        int followStatus = (Integer) v.getTag(R.id.tag_status);
        int position = (Integer) v.getTag(R.id.tag_position);
        String friendsId = (String) v.getTag(R.id.tag_uid);

        // Status 1 or 2 becomes action 0 (unfollow) and status 0 becomes action 1 (follow); any
        // other status stays at 0.
        int actionType = 0;
        if (followStatus == 1) {
            actionType = 0;
        } else if (followStatus == 2) {
            actionType = 0;
        } else if (followStatus == 0) {
            actionType = 1;
        }

        if (SessionManager.getInstance(fragment.getActivity()).getUid().equals(friendsId)) {
            ToastUtils.showRes(fragment.getActivity(), R.string.cannot_focus_my_self_tip);
            return;
        }

        fragment.changeFocus(actionType, friendsId, followStatus, position);
    }
}
