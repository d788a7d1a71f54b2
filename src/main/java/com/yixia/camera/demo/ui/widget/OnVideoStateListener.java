/*
 * Callback that receives a boolean when the video state changes.
 */
package com.yixia.camera.demo.ui.widget;

public interface OnVideoStateListener {
	
	public void onVideoStateChanged(boolean play);

}
