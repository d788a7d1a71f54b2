/*
 * Button handler for a SelfEdtInfoAct dialog. It uses neither the dialog nor the button index
 * passed to onClick.
 */
package com.soldaria.mobileshow.act;

import android.app.AlertDialog;
import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final SelfEdtInfoAct activity;
    final AlertDialog.Builder builder;

    CancelDialogListener(SelfEdtInfoAct activity, AlertDialog.Builder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // create() builds a dialog from the stored builder, and dismiss() is called on that
        // instance.
        builder.create().dismiss();
    }
}
