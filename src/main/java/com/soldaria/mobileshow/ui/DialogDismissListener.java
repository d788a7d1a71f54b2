/*
 * Dialog button listener that keeps the main activity and the AlertDialog.Builder given to its
 * constructor.
 */
package com.soldaria.mobileshow.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

// Creates a dialog from the builder and dismisses it
class DialogDismissListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	final AlertDialog.Builder builder;

	DialogDismissListener(MainActivity activity, AlertDialog.Builder builder) {
		this.activity = activity;
		this.builder = builder;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		// The button index passed in is ignored, so every button wired to this listener acts the
		// same.
		this.builder.create().dismiss();
	}
}
