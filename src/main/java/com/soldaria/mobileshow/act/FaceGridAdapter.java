/*
 * Grid adapter for the share panel. Each cell shows the icon and label at its position in the
 * activity's parallel shareIcons and shareLabels arrays, and the icon count sets the cell count.
 * Cells are recycled through a StatusHelper kept as the view tag.
 */
package com.soldaria.mobileshow.act;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldaria.mobileshow.R;

class FaceGridAdapter extends BaseAdapter {
    final OpusDetailAct act;

    FaceGridAdapter(OpusDetailAct act) {
        this.act = act;
    }

    @Override
    public int getCount() {
        return act.shareIcons.length;
    }

    @Override
    public Object getItem(int position) {
        // Items are looked up directly by position in getView, so no item object or stable id is
        // provided.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The holder is kept in act.statusHelper, so that field refers to the cell bound most
            // recently.
            act.statusHelper = new StatusHelper(act);
            convertView = View.inflate(act, R.layout.act_chat_share_grid_item, null);
            act.statusHelper.icon = (ImageView) convertView.findViewById(R.id.iv_grid_icon);
            act.statusHelper.label = (TextView) convertView.findViewById(R.id.tv_grid_label);
            convertView.setTag(act.statusHelper);
        } else {
            act.statusHelper = (StatusHelper) convertView.getTag();
        }
        act.statusHelper.icon.setImageResource(act.shareIcons[position]);
        act.statusHelper.label.setText(act.shareLabels[position]);
        return convertView;
    }
}
