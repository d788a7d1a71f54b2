/*
 * RecyclerView adapter for the gift picker. Each row shows a gift's coin price and picture, and
 * the selected gift gets a ring background. Clicks reach the OnGiftClickListener that was set when
 * each holder was created.
 */
package com.soldaria.mobileshow.act;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.OpusGift;

import java.util.ArrayList;

class GiftAdapter extends android.support.v7.widget.RecyclerView.Adapter<android.support.v7.widget.RecyclerView.ViewHolder> {
    final OpusDetailAct act;
    ArrayList<OpusGift> gifts;
    Context context;
    /**
     * Passed to holders in createHolder, so it must be set before the RecyclerView creates its
     * first holders; holders made earlier keep the old value.
     */
    private OnGiftClickListener listener;

    /**
     * The gifts list is kept by reference, so later changes to it show up after
     * notifyDataSetChanged.
     */
    public GiftAdapter(OpusDetailAct act, Context context, ArrayList gifts) {
        this.act = act;
        this.context = context;
        this.gifts = gifts;
    }

    @Override
    public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, final int position) {
        bindGift((GiftViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {

        return gifts.size();
    }

    public void bindGift(GiftViewHolder holder, final int position) {
        final OpusGift gift = gifts.get(position);
        int price = gift.coin;
        holder.priceText.setText(price + "青币");
        Glide.with(context).load(gift.goodspic)
                .into(holder.coverImage);
        // Both branches set a background, so a recycled row never keeps the ring from a gift bound
        // earlier.
        if (gift.isSelect) {
            holder.itemView.setBackgroundResource(R.drawable.button_button_ring_shape);
        } else {
            holder.itemView.setBackgroundColor(act.getResources().getColor(R.color.common_background_middle));
        }
    }


    public void setOnGiftClickListener(OnGiftClickListener listener) {
        this.listener = listener;
    }

    public GiftViewHolder createHolder(ViewGroup parent, int viewType) {
        return new GiftViewHolder(GiftAdapter.this, LayoutInflater.from(context).inflate(R.layout.adapter_gift, parent, false), listener);
    }
}
