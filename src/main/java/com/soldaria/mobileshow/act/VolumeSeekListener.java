/*
 * Sets the music stream volume (stream 3) from the seek bar as it moves, without showing the
 * system volume UI, and resets the bar to the volume the system actually applied.
 */
package com.soldaria.mobileshow.act;

import android.widget.SeekBar;

class VolumeSeekListener
  implements SeekBar.OnSeekBarChangeListener
{
  final OpusDetailAct opusDetailAct;
  
  VolumeSeekListener(OpusDetailAct paramOpusDetailAct)
  {
    this.opusDetailAct = paramOpusDetailAct;
  }
  
  public void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
  {
    this.opusDetailAct.audioManager.setStreamVolume(3, paramInt, 0);
    this.opusDetailAct.currentVolume = this.opusDetailAct.audioManager.getStreamVolume(3);
    this.opusDetailAct.volumeBar.setProgress(this.opusDetailAct.currentVolume);
  }
  
  public void onStartTrackingTouch(SeekBar paramSeekBar) {}
  
  public void onStopTrackingTouch(SeekBar paramSeekBar) {}
}
