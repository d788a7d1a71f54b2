/*
 * Click handler that closes the detail screen's bottom popup window; it holds no state beyond the
 * activity reference.
 */
package com.soldaria.mobileshow.act;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final OpusDetailAct act;

    DismissClickListener(OpusDetailAct act) {
        this.act = act;
    }

    @Override
    public void onClick(View v) {
        act.bottomPopup.dismiss();
    }
}
