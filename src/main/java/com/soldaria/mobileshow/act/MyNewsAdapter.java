/*
 * Backs MyNewsAct's message list: each row shows a circle-cropped icon, the title, the content and
 * a formatted date, bound through a MyNewsViewHolder kept in the row tag. It inflates rows with
 * the activity's inflater field.
 */
package com.soldaria.mobileshow.act;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.MyNews;
import com.soldaria.mobileshow.utils.DateUtils;
import com.privitor.mobile.photowall.CircleTransform;

import java.util.ArrayList;

class MyNewsAdapter extends BaseAdapter {
	final MyNewsAct activity;
	
	ArrayList<MyNews> news;

	public MyNewsAdapter(MyNewsAct activity, ArrayList news) {
		this.activity = activity;
		this.news = news;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the ListView requests no views and getView never
		// reads the list.
		return news == null ? 0 : news.size();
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
		MyNewsViewHolder holder = null;
		if (convertView == null) {
			holder = new MyNewsViewHolder(activity);
			convertView = activity.inflater.inflate(R.layout.item_my_news, null);
			// The content goes into the view with id tv_time and the title into tv_nickname, so
			// changes to item_my_news must keep these ids.
			holder.coverView = (ImageView) convertView.findViewById(R.id.new_type);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_nickname);
			holder.timeView = (TextView) convertView.findViewById(R.id.date);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		} else {
			holder = (MyNewsViewHolder) convertView.getTag();
		}
		MyNews bean = news.get(position);
		// All four fields are rebound on each call, so a recycled row never keeps the previous
		// message's data.
		Glide.with(activity).load(bean.iconurl).placeholder(R.drawable.avatar_default).transform(new BitmapTransformation[]{new CircleTransform(activity)}).error(R.drawable.avatar_default).into(holder.coverView);
		holder.titleView.setText(bean.title);
		holder.contentView.setText(bean.content);
		holder.timeView.setText(DateUtils.format(bean.createdate));
		return convertView;
	}
}
