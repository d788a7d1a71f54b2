/*
 * Click handler that clears the chosen place: it shows the header image again, empties the current
 * selection, and returns RESULT_OK (-1) with an empty "location" extra before closing the picker.
 */
package com.soldaria.mobileshow.act;

import android.content.Intent;
import android.view.View;

class NearByClearListener
  implements View.OnClickListener
{
  final NearByAct nearByAct;
  
  NearByClearListener(NearByAct paramNearByAct)
  {
    this.nearByAct = paramNearByAct;
  }
  
  public void onClick(View paramView)
  {
    this.nearByAct.headerImage.setVisibility(0);
    this.nearByAct.currentPoi = "";
    this.nearByAct.adapter.notifyDataSetChanged();
    Intent localIntent = new Intent("mobileshow.recivers.location");
    localIntent.putExtra("location", "");
    this.nearByAct.setResult(-1, localIntent);
    this.nearByAct.finish();
  }
}
