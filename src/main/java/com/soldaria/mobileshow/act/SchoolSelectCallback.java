/*
 * Completes a school selection. The task's result becomes the activity's flag, which is then
 * either returned to the caller as the school id or shown as an error on the input.
 */
package com.soldaria.mobileshow.act;

import android.content.Intent;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.task.TaskCallback;
import com.soldaria.mobileshow.utils.LogUtils;

class SchoolSelectCallback implements TaskCallback {
    final CurrencyEdtSelfInfoAct activity;
    final String id;

    SchoolSelectCallback(CurrencyEdtSelfInfoAct activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onResult(Object arg) {
        Intent intent = new Intent();
        // A result that is not an Integer counts as 0. Since 0 means not found, the input then
        // shows an error and the activity stays open.
        if (arg instanceof Integer) {
            this.activity.flag = (Integer) arg;
        } else {
            this.activity.flag = 0;
        }

        if (this.activity.flag == 0) {
            this.activity.schoolInput.setError(this.activity.getString(R.string.cedtskl_cant_found_school));
        } else {
            intent.putExtra("str", this.id);
            intent.putExtra("schoolid", this.activity.flag);
            // -1 is Activity.RESULT_OK. The extras carry the chosen text under "str" and the id
            // under "schoolid".
            this.activity.setResult(-1, intent);
            this.activity.finish();
        }

        LogUtils.debug(this.activity.TAG4, "onItemClick/id:" + this.id + " / " + this.activity.flag);
    }
}
