/*
 * Makes the five upload-type check boxes of VideoUploadAct behave like one radio group. On a click
 * it reads the clicked box's new state. It sets the tip text to the verify tip when the box is
 * checked, or to the plain tip when it was unchecked. It then clears the other four boxes through
 * activity.setCheckBoxState. Unchecking the selected box leaves none checked, so having no type
 * selected is a reachable state.
 */
package com.soldaria.mobileshow.act;

import android.view.View;

import com.soldaria.mobileshow.R;

class ExclusiveRadioClickListener implements View.OnClickListener {
    final VideoUploadAct activity;

    ExclusiveRadioClickListener(VideoUploadAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each case handles one box id. The order of the clears differs between cases, but every
        // case clears exactly the four boxes other than the clicked one.
        switch (v.getId()) {
            case R.id.upload_type_0:
                // isChecked already reflects this click, because a check box toggles before its
                // click listener runs.
                if (activity.uploadTypeBox0.isChecked()) {
                    activity.tipText.setText(activity.getString(R.string.upload_tips_verify));
                } else
                    activity.tipText.setText(activity.getString(R.string.upload_tips));

                // Box 0 keeps the state the user just gave it; only the other four are forced off.
                activity.setCheckBoxState(activity.uploadTypeBox1, false);
                activity.setCheckBoxState(activity.uploadTypeBox3, false);
                activity.setCheckBoxState(activity.uploadTypeBox4, false);
                activity.setCheckBoxState(activity.uploadTypeBox2, false);
                break;
            case R.id.upload_type_1:
                if (activity.uploadTypeBox1.isChecked()) {
                    activity.tipText.setText(activity.getString(R.string.upload_tips_verify));
                } else
                    activity.tipText.setText(activity.getString(R.string.upload_tips));

                activity.setCheckBoxState(activity.uploadTypeBox0, false);
                activity.setCheckBoxState(activity.uploadTypeBox3, false);
                activity.setCheckBoxState(activity.uploadTypeBox4, false);
                activity.setCheckBoxState(activity.uploadTypeBox2, false);
                break;
            case R.id.upload_type_2:
                // The same pattern applies to box 2: the tip follows its new state, and boxes 0,
                // 1, 3 and 4 are cleared.
                if (activity.uploadTypeBox2.isChecked()) {
                    activity.tipText.setText(activity.getString(R.string.upload_tips_verify));
                } else
                    activity.tipText.setText(activity.getString(R.string.upload_tips));

                activity.setCheckBoxState(activity.uploadTypeBox0, false);
                activity.setCheckBoxState(activity.uploadTypeBox3, false);
                activity.setCheckBoxState(activity.uploadTypeBox4, false);
                activity.setCheckBoxState(activity.uploadTypeBox1, false);
                break;
            case R.id.upload_type_3:
                if (activity.uploadTypeBox3.isChecked()) {
                    activity.tipText.setText(activity.getString(R.string.upload_tips_verify));
                } else
                    activity.tipText.setText(activity.getString(R.string.upload_tips));

                activity.setCheckBoxState(activity.uploadTypeBox0, false);
                activity.setCheckBoxState(activity.uploadTypeBox1, false);
                activity.setCheckBoxState(activity.uploadTypeBox4, false);
                activity.setCheckBoxState(activity.uploadTypeBox2, false);
                break;
            case R.id.upload_type_4:
                // For box 4, the tip follows its state, and then boxes 0 to 3 are cleared.
                if (activity.uploadTypeBox4.isChecked()) {
                    activity.tipText.setText(activity.getString(R.string.upload_tips_verify));
                } else
                    activity.tipText.setText(activity.getString(R.string.upload_tips));
                activity.setCheckBoxState(activity.uploadTypeBox0, false);
                activity.setCheckBoxState(activity.uploadTypeBox3, false);
                activity.setCheckBoxState(activity.uploadTypeBox1, false);
                activity.setCheckBoxState(activity.uploadTypeBox2, false);
                break;
            // Clicks from views whose ids are not listed here change nothing.
            default:
                break;
        }
    }
}
