/*
 * Callback that a host implements to learn how many items are selected.
 */
package com.soldaria.mobileshow.mediachooser;

public interface SelectionListener {
	public abstract void onCountChanged(int i);
}
