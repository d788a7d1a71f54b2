/*
 * Dialog button handler that just cancels the dialog, which dismisses it and fires any cancel
 * listener set on it.
 */
package com.soldaria.mobileshow.act;

import android.content.DialogInterface;

class OpusDetailCancelListener
  implements DialogInterface.OnClickListener
{
  final OpusDetailAct opusDetailAct;
  
  OpusDetailCancelListener(OpusDetailAct paramOpusDetailAct)
  {
    this.opusDetailAct = paramOpusDetailAct;
  }
  
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.cancel();
  }
}
