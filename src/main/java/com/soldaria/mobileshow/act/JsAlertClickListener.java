/*
 * Confirms the JavaScript alert's JsResult when the dialog button is pressed, which lets the
 * waiting page script continue.
 */
package com.soldaria.mobileshow.act;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertClickListener implements DialogInterface.OnClickListener {
	final AboutChromeClient parent;
	final JsResult result;
	
	JsAlertClickListener(AboutChromeClient parent, JsResult result)
	{
		this.parent = parent;
		this.result = result;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
