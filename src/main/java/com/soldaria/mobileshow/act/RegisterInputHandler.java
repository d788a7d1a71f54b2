/*
 * Fills RegisterAct's code field when a message with what 100 arrives, using the string in obj and
 * putting the cursor after it.
 */
package com.soldaria.mobileshow.act;

import android.os.Handler;
import android.os.Message;

/**
 * 填充验证码的Handler
 * 
 */
class RegisterInputHandler extends Handler {

	final RegisterAct activity;

	RegisterInputHandler(final RegisterAct activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String Code;
		if (null != activity.codeEdit && null != activity.codeEdit && msg.what == 100) {
			Code = (String) msg.obj;
			// 自动填充找到的验证码
			activity.codeEdit.setText(Code);
			// obj must be a String; its length moves the caret to the end of the filled code.
			activity.codeEdit.setSelection(Code.length());
		}
	}
}
