/*
 * Cancels the activity's running payTask when the prepay progress dialog is cancelled.
 */
package com.soldaria.mobileshow.act;

import android.content.DialogInterface;

class PrepayCancelListener implements DialogInterface.OnCancelListener {
    final PrepayTask task;

    PrepayCancelListener(PrepayTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (task.activity.payTask != null) {
            // true lets AsyncTask interrupt the background thread if it is still running.
            task.activity.payTask.cancel(true);
        }
    }
}
