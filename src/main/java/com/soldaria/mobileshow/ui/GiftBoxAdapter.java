/*
 * Supplies grid cells for the gift box screen, binding each gift's picture, name, price and
 * status. Cells are recycled through a GiftViewHolder kept as the view tag.
 */
package com.soldaria.mobileshow.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.Gift;

import java.util.ArrayList;

class GiftBoxAdapter extends BaseAdapter {
	private ArrayList<Gift> gifts;
	private final GiftBoxActivity activity;

	public GiftBoxAdapter(GiftBoxActivity activity, ArrayList gifts) {
		this.activity = activity;
		this.gifts = gifts;
	}

	public int getCount() {
		// A null list is treated as empty.
		return this.gifts == null ? 0 : this.gifts.size();
	}

	public Object getItem(int i) {
		return this.gifts.get(i);
	}

	/**
	 * Ids are simply the position.
	 */
	public long getItemId(int i) {
		return i;
	}
	
	public View getView(int i, View view, ViewGroup viewGroup) {
		GiftViewHolder holder;

		// A fresh cell is inflated and its child views looked up once; recycled cells reuse the
		// holder stored on them.
		if (view == null) {
			holder = new GiftViewHolder();
			view = View.inflate(this.activity, R.layout.grid_item_gift, null);
			holder.container = (FrameLayout) view.findViewById(R.id.gift_content);
			holder.thumbnail = (ImageView) view.findViewById(R.id.gift_pic);
			holder.name = (TextView) view.findViewById(R.id.gift_name);
			holder.price = (TextView) view.findViewById(R.id.gift_price);

			// 保存并重读使用的view 
			view.setTag(holder);
		} else {
			// Get holder
			holder = (GiftViewHolder) view.getTag();
		}

		final Gift gift = this.gifts.get(i);
		// Status 0 gets the gray background, any other status the orange one.
		if (gift.status == 0) {
			holder.container.setBackgroundResource(R.drawable.selected_gray);
		} else {
			holder.container.setBackgroundResource(R.drawable.selected_orange);
		}
		Glide.with(this.activity).load(gift.goodspic).into(holder.thumbnail);
		holder.name.setText(gift.goodsname);
		// A coin value of 0 shows the free label; otherwise the coin amount is appended, so 50
		// gives "青币50".
		if (gift.coin == 0) {
			holder.price.setText("免费");
		} else {
			holder.price.setText("青币" + gift.coin);
		}

		return view;
	}
}
