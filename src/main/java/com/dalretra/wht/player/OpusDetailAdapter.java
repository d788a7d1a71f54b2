/*
 * Backs a list of OpusDetail rows, each showing the item's title, and gives the row at
 * selectedIndex a different background. Callers move the highlight with setSelectedIndex, which
 * redraws the list. getView reuses inflated rows through the ItemViewHolder stored as the row's
 * tag. A null list counts as empty in getCount and getItem.
 */
package com.dalretra.wht.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.OpusDetail;

import java.util.List;

/**
 * 加载视频信息列表
 */
public class OpusDetailAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    // 视频列表数据
    private List<OpusDetail> items;

    // 当前播放项的索引，默认第一个
    private int selectedIndex = 0;

    private Context context;

    public OpusDetailAdapter(Context context, List<OpusDetail> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    // 设置选择项的索引
    public void setSelectedIndex(int selectedIndex) {
        // Negative indexes clamp to 0, and indexes at or past the end are ignored, keeping the old
        // selection. With 3 items, setSelectedIndex(5) changes nothing, and with an empty list
        // even 0 is ignored.
        if (selectedIndex < 0)
            selectedIndex = 0;
        if (selectedIndex < this.getCount()) {
            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Only the upper bound is checked, so a negative position reaches items.get; a null list
        // returns null because getCount is 0.
        return position < this.getCount() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ItemViewHolder(this);
            convertView = inflater.inflate(R.layout.view_list_item, parent, false);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.opus_name);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row always carries the holder that was set as its tag when it was
            // inflated.
            viewHolder = (ItemViewHolder) convertView.getTag();
        }

        OpusDetail opusDetail = items.get(position);
        
        viewHolder.titleView.setText(opusDetail.title);
        
        // 替换选择项的颜色
        if (selectedIndex == position) {
            viewHolder.titleView.setBackgroundResource(R.drawable.shap_black);
        } else {
            viewHolder.titleView.setBackgroundResource(R.drawable.shap_dark);
        }
        
        return convertView;
    }
}
