/*
 * Action run once a network check or a confirm dialog allows going ahead.
 */
package com.soldaria.mobileshow.utils;

public interface ProceedCallback
{
	public void onProceed();
}
