/*
 * Counts down the wait before a new code can be sent from RegisterAct's send button. Each tick
 * shows the seconds left. At the end it clears sending and enables the button with the resend
 * text.
 */
package com.soldaria.mobileshow.act;

import android.os.CountDownTimer;

import com.soldaria.mobileshow.R;

class RegisterCountDownTimer extends CountDownTimer {

    final RegisterAct activity;

    public RegisterCountDownTimer(final RegisterAct activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
    	activity.sending = false;
        activity.sendCodeButton.setText(R.string.resend);
        activity.sendCodeButton.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates: 59999 ms left shows as 59.
        int seconds = (int) (millisUntilFinished / 1000);
        activity.sendCodeButton.setText(activity.getString(R.string.resend_code, seconds));
    }
}
