/*
 * Callback that receives a boolean when the playing status changes.
 */
package com.yixia.camera.demo.ui.widget;

public interface OnPlayingChangeListener {

    public void onPlayingChanged(boolean play);

}
