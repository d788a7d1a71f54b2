/*
 * Holds one gift row's cover, price and container views, and reports a click on the whole row to
 * the adapter's listener with the row's current adapter position.
 */
package com.soldaria.mobileshow.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldaria.mobileshow.R;

class GiftViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder implements View.OnClickListener {
    final GiftAdapter adapter;
    LinearLayout container;
    ImageView coverImage;
    TextView priceText;
    OnGiftClickListener listener;

    public GiftViewHolder(GiftAdapter adapter, View convertView, OnGiftClickListener listener) {
        super(convertView);
        this.adapter = adapter;
        this.listener = listener;
        container = (LinearLayout) convertView.findViewById(R.id.ll_course);
        coverImage = (ImageView) convertView.findViewById(R.id.iv_cover);
        priceText = (TextView) convertView.findViewById(R.id.tv_price);
        convertView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being removed
        // or before layout, and that value is passed on unchanged.
        listener.onItemClick(v, getAdapterPosition());
    }
}
