/*
 * Broadcast receiver for the profile screen. A "myself_to_focus" broadcast for the user being
 * shown, once that user has loaded, updates the stored focus status and button and reloads the
 * profile; an "opus_refresh" broadcast just reloads it.
 */
package com.soldaria.mobileshow.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OpusFocusReceiver
  extends BroadcastReceiver
{
  final OpusAct opusAct;
  
  OpusFocusReceiver(OpusAct paramOpusAct)
  {
    this.opusAct = paramOpusAct;
  }
  
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    String localAction = paramIntent.getAction();
    if (localAction.equals("mobileshow.recivers.myself_to_focus"))
    {
      String localUserId = paramIntent.getStringExtra("userId");
      // A missing focusStatus extra counts as 0.
      int i = paramIntent.getIntExtra("focusStatus", 0);
      if ((localUserId != null) && (localUserId.equals(this.opusAct.userId)) && (this.opusAct.userInfo != null) && (this.opusAct.userInfo.user != null))
      {
        this.opusAct.userInfo.user.focusStatus = i;
        this.opusAct.updateFocusStatus(i);
        this.opusAct.requestOpusInfo(false);
      }
    }
    else if (localAction.equals("mobileshow.recivers.opus_refresh"))
    {
      this.opusAct.requestOpusInfo(false);
    }
  }
}
