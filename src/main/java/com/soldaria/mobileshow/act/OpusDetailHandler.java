/*
 * Handler tied to the detail screen; handleMessage tests for message code 1 and takes no further
 * action.
 */
package com.soldaria.mobileshow.act;

import android.os.Handler;
import android.os.Message;

class OpusDetailHandler
  extends Handler
{
  final OpusDetailAct opusDetailAct;
  
  OpusDetailHandler(OpusDetailAct paramOpusDetailAct)
  {
    this.opusDetailAct = paramOpusDetailAct;
  }
  
  public void handleMessage(Message paramMessage)
  {
    if (paramMessage.what == 1) {}
  }
}
