/*
 * Dialog button listener whose onClick does nothing when the button is pressed.
 */
package com.soldaria.mobileshow.utils;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener
{
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
