/*
 * Adapts OpusListFragment's shared opus list into list rows. Each row's views and click listener
 * are cached in an OpusViewHolder and reused when Android recycles the row. getView rebinds the
 * listener, loads the cover with Glide, and sets title, counts and praise icon from the opus at
 * that position. The fragment appends pages to the same list and calls notifyDataSetChanged, so
 * this adapter never copies the data.
 */
package com.soldaria.mobileshow.act;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.Opus;
import com.soldaria.mobileshow.utils.AppUtils;

import java.util.ArrayList;

class OpusListAdapter extends BaseAdapter {
	final OpusListFragment fragment;

	/**
	 * The same list object as the fragment's opusList, so the fragment's clear and addAll calls
	 * show up here after notifyDataSetChanged.
	 */
	ArrayList<Opus> opuses;

	public OpusListAdapter(OpusListFragment fragment, ArrayList opuses) {
		this.fragment = fragment;
		this.opuses = opuses;
	}

	@Override
	public int getCount() {
		// A null list counts as empty rather than throwing.
		return opuses == null ? 0 : opuses.size();
	}

	@Override
	public Object getItem(int position) {
		return opuses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final OpusViewHolder holder;

		// On first use of a row, the views are looked up once and one click listener is made for
		// it; recycled rows reuse both through the tag.
		if (convertView == null) {
			holder = new OpusViewHolder(this);
			convertView = View.inflate(fragment.getActivity(),
					R.layout.list_item_opus, null);

			holder.itemContainer = (ViewGroup) convertView
					.findViewById(R.id.item_container);

			holder.coverImage = (ImageView) convertView
					.findViewById(R.id.opus_image);
			holder.playButton = (ImageView) convertView
					.findViewById(R.id.picture_play);
			holder.durationText = (TextView) convertView
					.findViewById(R.id.duration_text);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.opus_title_text);

			holder.praiseText = (TextView) convertView
					.findViewById(R.id.favour_text);
			holder.commentText = (TextView) convertView
					.findViewById(R.id.comment_text);
			holder.badgeIcon = (ImageView) convertView
					.findViewById(R.id.badge);

			holder.shareLayout = (LinearLayout) convertView
					.findViewById(R.id.share_layout);
			holder.commentLayout = (LinearLayout) convertView
					.findViewById(R.id.comment_layout);
			holder.praiseLayout = (LinearLayout) convertView
					.findViewById(R.id.praise_layout);

			holder.clickListener = new OpusItemClickListener(this);

			convertView.setTag(holder);
		} else {
			holder = (OpusViewHolder) convertView.getTag();
		}

		Opus opus = opuses.get(position);

		// The listener is rebound on each call, because a recycled row may last have shown a
		// different opus.
		if (holder.playButton != null) {
			holder.clickListener.bind(opus, position);
			holder.playButton.setOnClickListener(holder.clickListener);
		}
		if (holder.shareLayout != null) {
			holder.clickListener.bind(opus, position);
			holder.shareLayout.setOnClickListener(holder.clickListener);
		}

		// The placeholder shows while the cover loads and the error image replaces it if loading
		// fails, so a recycled row never keeps the previous opus's cover.
		Glide.with(fragment.getActivity()).load(opus.picfilename).placeholder(R.drawable.video_default_full).error(R.drawable.video_default_full)
				.into(holder.coverImage);

		if (holder.durationText != null) {
			holder.durationText.setText(opus.duration);
		}

		// Video-show entries hide the cover, play button and duration; others show them. Both
		// cases are set because rows are recycled.
		if (opus.isVideoShow) {
			holder.coverImage.setVisibility(View.GONE);
			holder.playButton.setVisibility(View.GONE);
			holder.durationText.setVisibility(View.GONE);
		} else {
			holder.coverImage.setVisibility(View.VISIBLE);
			holder.playButton.setVisibility(View.VISIBLE);
			holder.durationText.setVisibility(View.VISIBLE);
		}

		holder.titleText.setText(opus.title);
		// AppUtils.formatCount turns the raw praise and comment counts into display text.
		holder.praiseText.setText(AppUtils.formatCount(opus.praise));
		holder.commentText.setText(AppUtils.formatCount(opus.commentCount));

		// A praiseStatus of 0 shows the unpraised icon; any other value shows the praised one.
		if (opus.praiseStatus == 0) {
			Drawable drawable = fragment.getActivity().getResources()
					.getDrawable(R.drawable.praise);
			// setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
			// set to its minimum size first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			holder.praiseText.setCompoundDrawables(drawable, null, null, null);
		} else {
			Drawable drawable = fragment.getActivity().getResources()
					.getDrawable(R.drawable.praise_down);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			holder.praiseText.setCompoundDrawables(drawable, null, null, null);
		}

		return convertView;
	}
}
