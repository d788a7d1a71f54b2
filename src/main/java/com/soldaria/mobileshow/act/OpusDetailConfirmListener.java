/*
 * Dialog button handler that reports the opus shown on the detail screen, using that screen's
 * stored opus ID.
 */
package com.soldaria.mobileshow.act;

import android.content.DialogInterface;

class OpusDetailConfirmListener
  implements DialogInterface.OnClickListener
{
  final OpusDetailAct opusDetailAct;
  
  OpusDetailConfirmListener(OpusDetailAct paramOpusDetailAct)
  {
    this.opusDetailAct = paramOpusDetailAct;
  }
  
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.opusDetailAct.reportOpus(this.opusDetailAct.opusId);
  }
}
