/*
 * Backs MyGiftAct's list of received gifts: each row shows the sender's circle-cropped, flagged
 * avatar, the gift picture, the sender name, a formatted date and the amount. Rows are recycled
 * through a holder in the view tag. That holder is also written to the activity's pendingRequest
 * field, so the field ends up holding the most recently bound row.
 */
package com.soldaria.mobileshow.act;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.MyGiftBean;
import com.soldaria.mobileshow.utils.DateUtils;
import com.soldaria.mobileshow.widgets.FlagImageView;
import com.privitor.mobile.photowall.CircleTransform;

import java.util.ArrayList;

class MyGiftAdapter extends BaseAdapter {
	final MyGiftAct activity;
	
	/**
	 * Held as passed in and only read here; its size is the row count.
	 */
	private ArrayList<MyGiftBean> gifts;

	public MyGiftAdapter(MyGiftAct activity, ArrayList gifts) {
		this.activity = activity;
		this.gifts = gifts;
	}

	@Override
	public int getCount() {
		return gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MyGiftBean bean = gifts.get(position);

		if (convertView == null) {
			activity.pendingRequest = new MyGiftViewHolder(activity);
			// With a null parent, the layout attributes on the root of item_my_gift are not
			// applied.
			convertView = activity.getLayoutInflater().inflate(R.layout.item_my_gift, null);
			activity.pendingRequest.goodsImage = (ImageView) convertView.findViewById(R.id.gift);
			activity.pendingRequest.senderView = (TextView) convertView.findViewById(R.id.tv_nickname);
			activity.pendingRequest.timeView = (TextView) convertView.findViewById(R.id.date);
			activity.pendingRequest.amountView = (TextView) convertView.findViewById(R.id.tv_coin_num);
			activity.pendingRequest.avatarView = (FlagImageView) convertView.findViewById(R.id.head);
			convertView.setTag(activity.pendingRequest);
		} else {
			activity.pendingRequest = (MyGiftViewHolder) convertView.getTag();
		}

		// The avatar goes into the FlagImageView's content view, with avatar_default shown while
		// loading and on failure; each new load replaces what a recycled view last showed.
		Glide.with(activity).load(bean.head).placeholder(R.drawable.avatar_default).error(R.drawable.avatar_default).transform(new BitmapTransformation[]{new CircleTransform(activity)}).into(activity.pendingRequest.avatarView.getContentView());
		Glide.with(activity).load(bean.goodspic).into(activity.pendingRequest.goodsImage);
		// An empty sender clears the text so a recycled row does not show the previous row's sender.
		if (!TextUtils.isEmpty(bean.sender))
			activity.pendingRequest.senderView.setText(bean.sender);
		else
			activity.pendingRequest.senderView.setText("");

		// The date and flag are set on every bind, because a recycled row still shows the previous
		// gift's values.
		activity.pendingRequest.timeView.setText(DateUtils.format(bean.createdate));
		activity.pendingRequest.avatarView.setFlagsetVisibility(bean.typepics);
		// The amount is shown in its string form; for example, 5 becomes "5".
		if (!TextUtils.isEmpty("" + bean.amount)) activity.pendingRequest.amountView.setText("" + bean.amount);
		return convertView;
	}
}
