/*
 * Closes LoginAct when another screen reports a finished sign-in. A register broadcast with status
 * 0 closes it directly; the login, third-party-login and forgot-password actions close it only if
 * SessionManager now reports a logged-in session. Actions are compared case-insensitively, and a
 * null intent or an unknown action is ignored.
 */
package com.soldaria.mobileshow.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soldaria.mobileshow.SessionManager;

class LoginFinishReceiver extends BroadcastReceiver {
	final LoginAct activity;
	
	LoginFinishReceiver(LoginAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context ctx, Intent it) {
		if (it == null)
			return;

		String action = it.getAction();
		if ("mobileshow.recivers.register".equalsIgnoreCase(action)) {
			// A missing status extra defaults to 1, so the register broadcast must carry status 0
			// explicitly to close the screen.
			if (it.getIntExtra("status", 1) == 0 && !activity.isFinishing())
				activity.finish();
		} else if ("mobileshow.recivers.login".equalsIgnoreCase(action)) {
			if (SessionManager.getInstance(activity.getApplicationContext()).isLoggedIn()) {
				if (!activity.isFinishing())
					activity.finish();
			}
		} else if ("com.privitor.qnzs.third_login_success".equalsIgnoreCase(action)) {
			if (SessionManager.getInstance(activity.getApplicationContext()).isLoggedIn()) {
				if (!activity.isFinishing())
					activity.finish();
			}
		} else if ("mobileshow.recivers.forget_pwd".equalsIgnoreCase(action)) {
			if (SessionManager.getInstance(activity.getApplicationContext()).isLoggedIn()) {
				if (!activity.isFinishing())
					activity.finish();
			}
		}
	}
}
