/*
 * Applies the brightness picked on a seek bar when the user lets go: the value is written to the
 * system brightness setting, read back, and mirrored onto this window's own brightness.
 */
package com.soldaria.mobileshow.act;

import android.provider.Settings;
import android.view.WindowManager;
import android.widget.SeekBar;

class BrightnessSeekListener
  implements SeekBar.OnSeekBarChangeListener
{
  final OpusDetailAct opusDetailAct;
  
  BrightnessSeekListener(OpusDetailAct paramOpusDetailAct)
  {
    this.opusDetailAct = paramOpusDetailAct;
  }
  
  public void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean) {}
  
  public void onStartTrackingTouch(SeekBar paramSeekBar) {}
  
  public void onStopTrackingTouch(SeekBar paramSeekBar)
  {
    int localProgress = paramSeekBar.getProgress();
    int i = localProgress;
    // never go below a brightness of 80
    if (localProgress < 80) {
      i = 80;
    }
    Settings.System.putInt(this.opusDetailAct.getContentResolver(), "screen_brightness", i);
    // Read back with -1 as the default, so a missing setting gives a negative ratio that the range
    // check below rejects.
    int j = Settings.System.getInt(this.opusDetailAct.getContentResolver(), "screen_brightness", -1);
    WindowManager.LayoutParams localLayoutParams = this.opusDetailAct.getWindow().getAttributes();
    // Converts the 0 to 255 setting to the window's 0 to 1 scale; e.g. progress 50 is raised to
    // 80, giving 80 / 255 ≈ 0.31.
    float f = j / 255.0F;
    if ((f > 0.0F) && (f <= 1.0F)) {
      localLayoutParams.screenBrightness = f;
    }
    this.opusDetailAct.getWindow().setAttributes(localLayoutParams);
  }
}
