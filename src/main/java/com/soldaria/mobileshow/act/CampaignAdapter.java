/*
 * Backs the campaign grid in ActivitysAct, turning each CampaignBean into a title label whose
 * background shows whether the campaign is selected. Selection is read from the activity's
 * selectedValue string on every bind. The row's view holder is kept both in the row view's tag and
 * in the activity's listenerHolder field.
 */
package com.soldaria.mobileshow.act;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.CampaignBean;

import java.util.ArrayList;

class CampaignAdapter extends BaseAdapter {
	final ActivitysAct activity;
	private ArrayList<CampaignBean> items;

    public CampaignAdapter(ActivitysAct activity, ArrayList items) {
    	this.activity = activity;
        this.items = items;
    }
    
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CampaignBean item = this.items.get(position);
		// New rows inflate the layout and cache their title view in a holder set as the row's tag.
		// Recycled rows fetch that holder back, so the tag of every row view is a
		// CampaignViewHolder.
		if(convertView == null) {
			this.activity.listenerHolder = new CampaignViewHolder(activity);		
			convertView = this.activity.getLayoutInflater().inflate(R.layout.grid_item_select_label, null);
			this.activity.listenerHolder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(this.activity.listenerHolder);
		} else {
			this.activity.listenerHolder = (CampaignViewHolder) convertView.getTag();
			
		}
			// isSelect is overwritten from selectedValue on each bind. For example, with "#B##A#"
			// only the items titled A and B get the select_lable_bg background.
			String item_title = "#" + item.title + "#";
			if (this.activity.selectedValue.contains(item_title)) {
				item.isSelect = true;
			}else {
				item.isSelect = false;
			}
			//初始化状态
			if (item.isSelect) {
				this.activity.listenerHolder.title.setBackgroundColor(activity.getResources().getColor(R.color.select_lable_bg));
			} else {
				this.activity.listenerHolder.title.setBackgroundColor(activity.getResources().getColor(R.color.content_bg));
			}
			
			//初始化文本
			this.activity.listenerHolder.title.setText(item.title == null ? "" : item.title); 
		
		return convertView;
	}
}
