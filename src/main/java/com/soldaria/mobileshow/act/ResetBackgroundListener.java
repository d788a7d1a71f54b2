/*
 * Dialog button handler that turns the gender row's background back to white, re-enables both
 * gender radios, and sets canEditGender to false.
 */
package com.soldaria.mobileshow.act;

import com.soldaria.mobileshow.R;
import android.app.AlertDialog;
import android.content.DialogInterface;

class ResetBackgroundListener implements DialogInterface.OnClickListener {
    final SelfEdtInfoAct activity;
    final AlertDialog.Builder builder;

    ResetBackgroundListener(SelfEdtInfoAct activity, AlertDialog.Builder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.genderLayout.setBackgroundResource(R.color.white);
        activity.maleRadio.setEnabled(true);
        activity.femaleRadio.setEnabled(true);
        // Dismisses through the builder in the same way as the other dialog listeners.
        builder.create().dismiss();
        activity.canEditGender = false;
    }
}
