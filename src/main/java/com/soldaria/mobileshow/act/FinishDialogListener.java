/*
 * Closes SelfEdtInfoAct when a dialog button is pressed, whichever button index is reported.
 */
package com.soldaria.mobileshow.act;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
    final SelfEdtInfoAct activity;

    FinishDialogListener(SelfEdtInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
