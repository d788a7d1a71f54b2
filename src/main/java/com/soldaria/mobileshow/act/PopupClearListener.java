/*
 * Clears the activity's giftPopup reference when that popup is dismissed, so the field does not
 * keep a dismissed window.
 */
package com.soldaria.mobileshow.act;

import android.widget.PopupWindow;

class PopupClearListener implements PopupWindow.OnDismissListener {
    final OpusDetailAct act;

    PopupClearListener(OpusDetailAct act) {
        this.act = act;
    }

    @Override
    public void onDismiss() {
        act.giftPopup = null;
    }
}
