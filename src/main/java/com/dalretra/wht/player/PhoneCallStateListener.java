/*
 * Phone state listener that calls resumeAfterAd on the player when a call rings or goes off-hook;
 * idle and any other states do nothing.
 */
package com.dalretra.wht.player;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class PhoneCallStateListener extends PhoneStateListener
{
	final MSVideoView videoView;
	
	PhoneCallStateListener(MSVideoView videoView)
	{
		super();
		this.videoView = videoView;
	}
	@Override
	public void onCallStateChanged(int state, String incomingNumber)
	{
		switch (state)
		{
			case TelephonyManager.CALL_STATE_RINGING:
			case TelephonyManager.CALL_STATE_OFFHOOK:
				videoView.resumeAfterAd();
				break;
		}
	}
}
