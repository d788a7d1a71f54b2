/*
 * Item click handler for the nearby place list: the tapped PoiItem's title becomes the current
 * selection, the header image is hidden, and that title is returned as the "location" extra with
 * RESULT_OK before the picker closes.
 */
package com.soldaria.mobileshow.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.core.PoiItem;

class NearByItemClickListener
  implements AdapterView.OnItemClickListener
{
  final NearByAct nearByAct;
  
  NearByItemClickListener(NearByAct paramNearByAct)
  {
    this.nearByAct = paramNearByAct;
  }
  
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    PoiItem localPoiItem = (PoiItem)paramAdapterView.getAdapter().getItem(paramInt);
    this.nearByAct.currentPoi = localPoiItem.getTitle();
    this.nearByAct.adapter.notifyDataSetChanged();
    // 4 is View.INVISIBLE, so the header keeps its space in the layout.
    this.nearByAct.headerImage.setVisibility(4);
    Intent localIntent = new Intent("mobileshow.recivers.location");
    localIntent.putExtra("location", this.nearByAct.currentPoi);
    this.nearByAct.setResult(-1, localIntent);
    this.nearByAct.finish();
  }
}
