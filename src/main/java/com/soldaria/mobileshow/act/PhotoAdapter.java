/*
 * Backs a photo grid: each cell shows a 144x144 centre-cropped thumbnail loaded by Glide, or a
 * fixed camera button for beans flagged isCamera. The holder field is rewritten on each getView,
 * so outside it refers only to the last bound cell.
 */
package com.soldaria.mobileshow.act;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.PhotoBean;

import java.util.ArrayList;

class PhotoAdapter extends BaseAdapter {
	ArrayList<PhotoBean> photos;
	PhotoViewHolder holder;
	Activity activity;
	/**
	 * Set by PhotoWallFragment: the frame around each photo then carries its position as tag and
	 * this listener (the image itself holds Glide's tag).
	 */
	View.OnClickListener clickListener;

	/**
	 * Leaves photos and activity null; both must be set before the adapter is attached, because
	 * getCount reads photos.
	 */
	public PhotoAdapter() {
		super();
	}

	public PhotoAdapter(Activity activity, ArrayList<PhotoBean> photos) {
		this.photos = photos;
		this.activity = activity;
	}
	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoBean bean = photos.get(position);
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.item_homemade, null);
			holder = new PhotoViewHolder(this);
			holder.photoView = (ImageView) convertView.findViewById(R.id.iv_photo);
			convertView.setTag(holder);
		} else {
			holder = (PhotoViewHolder) convertView.getTag();
		}
		if (clickListener != null) {
			// The position tag and listener are set again on every bind, so a recycled frame
			// reports its current position.
			View frame = (View) holder.photoView.getParent();
			frame.setTag(position);
			frame.setOnClickListener(clickListener);
		}
		
		if (bean.isCamera) {
			// Clearing cancels a Glide load still pending for a recycled view; otherwise that load
			// could replace the camera image when it finishes.
			Glide.clear(holder.photoView);
			holder.photoView.setImageResource(R.drawable.btn_photograph_bg);
		} else {
			// Decoded at 144 by 144 pixels and centre-cropped, with upload_bg_trans shown while
			// loading and on error.
			Glide.with(activity).load(bean.picfilename).override(144, 144).centerCrop().placeholder(R.drawable.upload_bg_trans).error(R.drawable.upload_bg_trans).into(holder.photoView);
		}

		return convertView;
	}
}
