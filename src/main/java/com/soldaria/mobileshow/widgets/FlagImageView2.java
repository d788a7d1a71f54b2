/*
 * Same composite as FlagImageView, but inflated from sub_flag_imageview2: a content image with a
 * flag image on top. The flag is loaded through Glide from the first entry that
 * SessionManager.splitCsv returns. Both views exist as soon as any constructor returns, since each
 * one calls initView.
 */
package com.soldaria.mobileshow.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;

public class FlagImageView2 extends FrameLayout {

	private ImageView contentView, flagView;

	public FlagImageView2(Context context) {
		super(context);
		initView(context);
	}

	public FlagImageView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public FlagImageView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	@SuppressLint("NewApi")
	public FlagImageView2(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context);
	}

	private void afterInflate() {

	}

	private void initView(Context context) {
		LayoutInflater mInflater = LayoutInflater.from(context);
		// Inflating with a root attaches the views to this frame and returns it. The ids content
		// and flag must exist in that layout, or the fields and getters hold null.
		View view = mInflater.inflate(R.layout.sub_flag_imageview2, this);
		contentView = (ImageView) view.findViewById(R.id.content);
		flagView = (ImageView) view.findViewById(R.id.flag);
		afterInflate();
	}

	public ImageView getContentView() {
		return contentView;
	}

	public ImageView getFlagView() {
		return flagView;
	}

	public void setFlagsetVisibility(String imagesString) {
		if (null == imagesString) {
			flagView.setVisibility(View.GONE);
			return;
		}
		SessionManager appManager = SessionManager.getInstance(getContext());

		String[] images = SessionManager.splitCsv(imagesString);
		// Only images[0] is loaded and later entries are ignored. A null or empty split result
		// hides the flag instead.
		if (!(null == images || images.length <= 0)) {
			Glide.with(getContext()).load(images[0]).into(flagView);
			flagView.setVisibility(View.VISIBLE);
		} else {
			flagView.setVisibility(View.GONE);
		}
	}

}
