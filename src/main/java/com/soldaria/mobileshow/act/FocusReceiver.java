/*
 * Reloads page 1 of a FocusFragment when a local broadcast carries the login, focus_fans or
 * myself_to_focus action, and logs the fragment's type for each.
 */
package com.soldaria.mobileshow.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soldaria.mobileshow.utils.LogUtils;

class FocusReceiver extends BroadcastReceiver {
    final FocusFragment fragment;

    FocusReceiver(FocusFragment fragment) {
        this.fragment = fragment;
    }

    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored. The login action is matched ignoring case, the other two
        // exactly.
        if (intent != null) {
            String action = intent.getAction();

            if ("mobileshow.recivers.login".equalsIgnoreCase(action)) {
                // loadPage runs here without checking the fragment's loading flag.
                this.fragment.loadPage(1);
                LogUtils.debug("TAG", "--FocusFragment--BroadcastReceiver---" + this.fragment.type);
            } else if ("mobileshow.recivers.focus_fans".equals(action)) {
                this.fragment.loadPage(1);
                LogUtils.debug("TAG", "--FocusFragment--focus_fans_BroadcastReceiver---" + this.fragment.type);
            } else if ("mobileshow.recivers.myself_to_focus".equals(action)) {
                this.fragment.loadPage(1);
                LogUtils.debug("TAG", "--FocusFragment--OpusDetailAct for guanzhu btn.click---" + this.fragment.type);
            }
        }
    }
}
