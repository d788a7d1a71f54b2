/*
 * Hides the activity's mask view whenever the popup it is attached to is dismissed, by any route.
 */
package com.soldaria.mobileshow.act;

import android.view.View;
import android.widget.PopupWindow;

class PopupHideListener implements PopupWindow.OnDismissListener {
    final OpusDetailAct act;

    PopupHideListener(OpusDetailAct act) {
        this.act = act;
    }

    @Override
    public void onDismiss() {
        act.maskView.setVisibility(View.GONE);
    }
}
