package com.soldaria.mobileshow.act;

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
        activity.genderLayout.setBackgroundResource(2131296284);
        activity.maleRadio.setEnabled(true);
        activity.femaleRadio.setEnabled(true);
        builder.create().dismiss();
        activity.canEditGender = false;
    }
}
