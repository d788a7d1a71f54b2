/*
 * Handler that, on any message, asks the nearby screen to search the page after its current page.
 */
package com.soldaria.mobileshow.act;

import android.os.Handler;
import android.os.Message;

class NearByPageHandler
  extends Handler
{
  final NearByAct nearByAct;
  
  NearByPageHandler(NearByAct paramNearByAct)
  {
    this.nearByAct = paramNearByAct;
  }
  
  public void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    this.nearByAct.searchPois(this.nearByAct.currentPage + 1);
  }
}
