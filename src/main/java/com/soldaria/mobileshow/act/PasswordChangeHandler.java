/*
 * Handles messages for PasswordChangeAct. A what of 100 carries a String in obj, which is written
 * into the activity's code input with the cursor placed after it. Other messages, or a null code
 * input, are ignored.
 */
package com.soldaria.mobileshow.act;

import android.os.Handler;
import android.os.Message;

class PasswordChangeHandler extends Handler {
	final PasswordChangeAct activity;

	PasswordChangeHandler(PasswordChangeAct activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (activity.codeInput == null) {
			return;
		}

		if (activity.codeInput == null)
			return;

		if (msg.what == 100) {
			String message = (String) msg.obj;
			activity.codeInput.setText(message);
			// Puts the cursor after the inserted text; message.length() is always a valid end
			// index.
			activity.codeInput.setSelection(message.length());
		}
	}
}
