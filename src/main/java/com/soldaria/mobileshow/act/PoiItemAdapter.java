/*
 * List adapter for the nearby place picker, showing each PoiItem's title and snippet and a check
 * mark on the place whose title matches the screen's current selection. The given list is kept by
 * reference, so changes made to it show after notifyDataSetChanged.
 */
package com.soldaria.mobileshow.act;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.utils.LogUtils;

import java.util.ArrayList;

class PoiItemAdapter
  extends BaseAdapter
{
  final NearByAct nearByAct;
  private Activity activity;
  private ArrayList<PoiItem> items;
  
  public PoiItemAdapter(NearByAct paramNearByAct, Activity paramActivity, ArrayList paramArrayList)
  {
    this.nearByAct = paramNearByAct;
    LogUtils.debug(NearByAct.TAG, "PoiAdapter");
    this.items = paramArrayList;
    this.activity = paramActivity;
  }
  
  public int getCount()
  {
    return this.items.size();
  }
  
  public Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }
  
  public long getItemId(int paramInt)
  {
    // Every row reports ID 0.
    return 0L;
  }
  
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    PoiItem localPoiItem = this.items.get(paramInt);
    if (paramView == null)
    {
      // The holder sits in the screen's nearbyHelper field and is replaced on each getView call,
      // so it only refers to the row being bound.
      this.nearByAct.nearbyHelper = new NearByViewHolder(this.nearByAct);
      paramView = View.inflate(this.activity, R.layout.item_nearby, null);
      this.nearByAct.nearbyHelper.titleView = ((TextView)paramView.findViewById(R.id.tv_tittle));
      this.nearByAct.nearbyHelper.snippetView = ((TextView)paramView.findViewById(R.id.tv_desdination));
      this.nearByAct.nearbyHelper.checkView = ((ImageView)paramView.findViewById(R.id.img_null));
      paramView.setTag(this.nearByAct.nearbyHelper);
    }
    else
    {
      this.nearByAct.nearbyHelper = ((NearByViewHolder)paramView.getTag());
    }
    // mark the currently selected place
    if (this.nearByAct.currentPoi.equals(localPoiItem.getTitle())) {
      // Shown only when currentPoi, which must not be null, equals this place's title; 0 is
      // VISIBLE and 4 below is INVISIBLE.
      this.nearByAct.nearbyHelper.checkView.setVisibility(0);
    } else {
      this.nearByAct.nearbyHelper.checkView.setVisibility(4);
    }
    // Null titles and snippets are shown as empty text.
    this.nearByAct.nearbyHelper.titleView.setText(localPoiItem.getTitle() == null ? "" : localPoiItem.getTitle());
    this.nearByAct.nearbyHelper.snippetView.setText(localPoiItem.getSnippet() == null ? "" : localPoiItem.getSnippet());
    return paramView;
  }
}
