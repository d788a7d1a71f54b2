/*
 * Click handler for a comment's delete control: shows a confirm dialog and, through
 * ConfirmCallback, deletes the comment only if the user confirms.
 */
package com.soldaria.mobileshow.act;

import android.view.View;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.utils.AppUtils;

class ConfirmClickListener implements View.OnClickListener {
    final OpusDetailAct act;
    /**
     * Index of the comment to delete, fixed when the listener is made.
     */
    final int position;

    ConfirmClickListener(OpusDetailAct act, int position) {
        this.act = act;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final String content = act.getString(R.string.message_confirm_delete_comment);
        AppUtils.showConfirm(act, content, new ConfirmCallback(this));
    }
}
