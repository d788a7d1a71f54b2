/*
 * Positive-button handler for the insufficient-coin dialog: it starts GreenCoinAct from the
 * popup's activity, then cancels the dialog.
 */
package com.soldaria.mobileshow.dialog;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

import com.soldaria.mobileshow.act.GreenCoinAct;

class GreenCoinClickListener implements OnClickListener {
	
	final GiftSendPopup popup;
	
	GreenCoinClickListener(GiftSendPopup popup) {
		this.popup = popup;
	}
	public void onClick(DialogInterface dialog, int which) {
      
       // Uses popup.activity as the context, so it needs the popup that built the dialog.
       Intent intent = new Intent(popup.activity, GreenCoinAct.class);
       popup.activity.startActivity(intent);
       dialog.cancel();
  		
	}
	
}
