/*
 * Toggles a campaign's selection on tap, updating both the item's isSelect flag and the activity's
 * selectedValue string, then redraws the grid.
 */
package com.soldaria.mobileshow.act;

import android.view.View;
import android.widget.AdapterView;

import com.soldaria.mobileshow.bean.CampaignBean;

class ActivitysItemClickListener implements AdapterView.OnItemClickListener{
	final ActivitysAct activity;
	
	ActivitysItemClickListener(ActivitysAct activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Selections are stored as "#title#" tokens joined in selectedValue. A tap removes the
		// token if it is present and otherwise prepends it, so selecting A and then B gives
		// "#B##A#". CampaignAdapter recomputes isSelect from this string on every bind, so the
		// string is what decides the highlight.
		String item = "#" + ((CampaignBean) activity.campaigns.get(position)).title + "#";
		if (((CampaignBean) activity.campaigns.get(position)).isSelect) {
			((CampaignBean) activity.campaigns.get(position)).isSelect = false;
		} else {
			((CampaignBean) activity.campaigns.get(position)).isSelect = true;
		}
		
		if (activity.selectedValue.contains(item)) {
			activity.selectedValue = activity.selectedValue.replace(item, "");
		} else {
			activity.selectedValue = item + activity.selectedValue;
		}

		activity.adapter.notifyDataSetChanged();
	}
}
