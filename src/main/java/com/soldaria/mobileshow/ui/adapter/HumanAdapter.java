/*
 * Binds HumanBean users to simple rows showing a circular avatar with flags and a nickname.
 * getView inflates a row only when no recycled view is given, caches its two views in a
 * HumanViewHolder tag, then rebinds both on every call. The list is held by reference, so the
 * caller's changes appear after notifyDataSetChanged.
 */
package com.soldaria.mobileshow.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.Glide;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.HumanBean;
import com.soldaria.mobileshow.widgets.FlagImageView;
import com.privitor.mobile.photowall.CircleTransform;

import java.util.ArrayList;

public class HumanAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<HumanBean> items;

    public HumanAdapter(Activity activity, ArrayList<HumanBean> items) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HumanViewHolder viewHolder;
        // Recycled rows skip inflation and view lookup by reusing the holder from their tag.
        if (convertView == null) {
            viewHolder = new HumanViewHolder(this);

            convertView =
                    View.inflate(activity, R.layout.item_usersimple, null);

            viewHolder.flagImage = (FlagImageView) convertView.findViewById(R.id.flagImageView);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_username);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HumanViewHolder) convertView.getTag();
        }

        HumanBean item = items.get(position);

        // Load the head image with the circle transformation
        Glide.with(activity).load(item.head).placeholder(R.drawable.default_head).error(R.drawable.default_head).transform(new BitmapTransformation[]{new CircleTransform(activity)}).into(viewHolder.flagImage.getContentView());
        viewHolder.nameText.setText(item.nickname);
        // The item's typepics value is handed to the avatar view's flag setter.
        viewHolder.flagImage.setFlagsetVisibility(item.typepics);

        return convertView;
    }
}
