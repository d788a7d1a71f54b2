/*
 * Negative-button handler built by GiftSendPopup.showConfirmDialog; clicking it just cancels the
 * dialog.
 */
package com.soldaria.mobileshow.dialog;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class CancelClickListener implements OnClickListener {
	
	final GiftSendPopup popup;
	
	CancelClickListener(GiftSendPopup popup) {
		this.popup = popup;
	}
	
	public void onClick(DialogInterface dialog, int which) {
          dialog.cancel();
	}
}
