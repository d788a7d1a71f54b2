/*
 * Adapter that feeds the share grid in OpusShareFragment with one icon and label per target,
 * reusing item views through ShareViewHolder.
 */
package com.soldaria.mobileshow.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldaria.mobileshow.R;

public class ShareGridAdapter extends BaseAdapter {

    /**
     * Parallel to labels: index i in both arrays is one target, so both must keep the same length
     * and order.
     */
    private int[] iconResIds = new int[] { R.drawable.share_activity_weibo_pic,R.drawable.share_activity_pengyou_pic,R.drawable.share_activity_weixin_pic,R.drawable.share_activity_qzone_pic,R.drawable.share_activity_qq_pic};
    private final String[] labels = new String[] {"微博","朋友圈", "微信好友","QQ空间", "QQ"};

    final OpusShareFragment owner;

    public ShareGridAdapter(OpusShareFragment fragment) {
        owner = fragment;
    }

    @Override
    public int getCount() {
        // The count comes from the icon array, five entries.
        return iconResIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable resource id, boxed, rather than a model object.
        return iconResIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ShareViewHolder holder;

        View layout = convertView;
        // New views are inflated with the owner's activity and tagged with their holder; recycled
        // views reuse that holder instead of calling findViewById again.
        if (convertView == null) {
            holder = new ShareViewHolder();
            layout = View.inflate(owner.getActivity(), R.layout.share_grid_item, null);
            holder.icon = (ImageView) layout.findViewById(R.id.iv_share_item_icon);
            holder.label = (TextView) layout.findViewById(R.id.tv_share_item_label);
            layout.setTag(holder);
        } else {
            holder = (ShareViewHolder) layout.getTag();
        }
        holder.icon.setBackgroundResource(iconResIds[position]);
        holder.label.setText(labels[position]);
        return layout;
    }
}
