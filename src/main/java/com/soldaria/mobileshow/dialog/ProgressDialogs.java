/*
 * Factory for indeterminate, cancelable ProgressDialogs with a message and an optional cancel
 * listener; callers must show the returned dialog.
 */
package com.soldaria.mobileshow.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ProgressDialogs {

	public static ProgressDialog createDialog(Context context, String msg) {
		// Delegates with no cancel listener, so cancelling just closes the dialog.
		return createDialog(context, msg, null);
	}

	public static ProgressDialog createDialog(Context context, String msg,
											  DialogInterface.OnCancelListener onCancelListener) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
        dialog.setIndeterminate(true);
        dialog.setCancelable(true);
        // A null listener leaves the dialog's cancel listener unset.
        if (onCancelListener != null) {
            dialog.setOnCancelListener(onCancelListener);
        }
        return dialog;
	}

    /**
     * Builds the same configuration as the three-argument createDialog.
     */
    public static ProgressDialog createCancelableDialog(Context context, String msg,
                                                  DialogInterface.OnCancelListener onCancelListener) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setIndeterminate(true);
        dialog.setCancelable(true);
        if (onCancelListener != null) {
            dialog.setOnCancelListener(onCancelListener);
        }
        return dialog;
    }
}
