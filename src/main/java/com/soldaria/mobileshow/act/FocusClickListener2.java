/*
 * Handles a tap on a row's follow button. Logged-out users are sent to login. Otherwise it reads
 * the row's status, position and user id from the button's tags, picks follow or unfollow, and
 * hands the choice to CurrencyListFragment.postFocusAction unless the row is the session user.
 */
package com.soldaria.mobileshow.act;

import android.text.TextUtils;
import android.view.View;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.utils.AppUtils;
import com.soldaria.mobileshow.utils.ToastUtils;

class FocusClickListener2 implements View.OnClickListener {
    final CurrencyListFragment fragment;

    FocusClickListener2(CurrencyListFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        if (!SessionManager.getInstance(fragment.getActivity()).isLoggedIn() || TextUtils.isEmpty(SessionManager.getInstance(fragment.getActivity()).getUid())) {
            AppUtils.goLogin(fragment.getActivity());
            return;
        }
        int i;
        // FocusListAdapter rewrites these tags on every bind, so they match the row currently
        // shown.
        int focusStatus = ((Integer) v.getTag(R.id.tag_human_focusstatus)).intValue();
        int position = ((Integer) v.getTag(R.id.tag_human_position)).intValue();
        String id = (String) v.getTag(R.id.tag_human_id);
        // Not followed yet (0) means follow (1); any other status means unfollow (0)
        if (focusStatus == 1 || focusStatus == 2) {
            i = 0;
        } else if (focusStatus == 0) {
            i = 1;
        } else {
            i = 0;
        }
        boolean equals = SessionManager.getInstance(fragment.getActivity()).getUid().equals(id);
        // Following oneself is refused with a toast; the adapter also hides the button on that
        // row.
        if (equals) {
            ToastUtils.showToast(fragment.getActivity(), R.string.mine_focus_canot_yourself_msg);
        } else {
            fragment.postFocusAction(i, id, focusStatus, position);
        }
    }
}
