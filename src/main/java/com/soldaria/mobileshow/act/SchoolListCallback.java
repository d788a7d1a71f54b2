/*
 * Receives a list of school names from a task and installs it as the suggestion adapter of the
 * activity's school input, using the school_auto_item row layout.
 */
package com.soldaria.mobileshow.act;

import android.widget.ArrayAdapter;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.task.TaskCallback;

import java.util.ArrayList;

class SchoolListCallback implements TaskCallback {
    final CurrencyEdtSelfInfoAct activity;

    SchoolListCallback(CurrencyEdtSelfInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object arg) {
        // A result that is not an ArrayList is ignored and leaves the previous adapter in place.
        // The elements are cast to String without a check.
        if (arg instanceof ArrayList) {
            ArrayList<String> schools = (ArrayList<String>) arg;
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this.activity, R.layout.school_auto_item, R.id.school_item_name, schools);
            this.activity.schoolInput.setAdapter(adapter);
        }
    }
}
