/*
 * View holder caching one nearby row's title, snippet and check-mark views, filled in by the place
 * adapter.
 */
package com.soldaria.mobileshow.act;

import android.widget.ImageView;
import android.widget.TextView;

class NearByViewHolder
{
  ImageView checkView;
  TextView snippetView;
  TextView titleView;
  final NearByAct nearByAct;
  
  NearByViewHolder(NearByAct paramNearByAct)
  {
    this.nearByAct = paramNearByAct;
  }
}
