/*
 * Counts down a 60-second SMS code cooldown. It relabels the activity's send button every second
 * and re-enables the button with its default text when time runs out.
 */
package com.soldaria.mobileshow.act;

import android.os.CountDownTimer;

import com.soldaria.mobileshow.R;

class CodeCountDownTimer extends CountDownTimer {
    /**
     * The constructor does not set this field, yet both callbacks dereference it, so it must be
     * assigned before start.
     */
    PasswordChangeAct activity;

    protected CodeCountDownTimer() {
        super(60000L, 1000L);
    }

    @Override
    public void onFinish() {
        this.activity.smsCounting = false;
        this.activity.sendCodeButton.setText(R.string.how_to_get_sms_code);
        this.activity.sendCodeButton.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds left, truncated, so 59999 ms shows 59.
        int remain = (int) (millisUntilFinished / 1000L);
        this.activity.sendCodeButton.setText(this.activity.getString(R.string.sms_code_counting_down,
                new Object[]{Integer.valueOf(remain)}));
    }
}
