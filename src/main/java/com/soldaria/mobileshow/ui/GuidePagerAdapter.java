/*
 * Feeds StudyActivity's ViewPager a fixed set of guide images, one full-page ImageView per
 * position. Each page gets a click listener that knows its own position.
 */
package com.soldaria.mobileshow.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.soldaria.mobileshow.R;

public class GuidePagerAdapter extends PagerAdapter {
	int[] imageResIds = new int[] { R.drawable.activity_study_01,
			R.drawable.activity_study_02,
			 R.drawable.activity_study_03

	};
	final StudyActivity activity;
	public GuidePagerAdapter(StudyActivity activity) {
		this.activity = activity;
	}


	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		  // The inflated layout's root must be an ImageView, because the next line casts it.
		  View view = View.inflate(activity, R.layout.study_view_page_item, null); 
		  ImageView img = (ImageView) view; 
		  img.setScaleType(ImageView.ScaleType.CENTER_CROP); // 设置填充模式 
		  img.setImageResource(imageResIds[position]);

			img.setOnClickListener(new GuideClickListener(this,position));
			container.addView(view);
			return view;

	}  
	
	
	

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// instantiateItem returns the view itself as the page key, so removing that object removes
		// the page; isViewFromObject relies on the same identity.
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		return view == o;
	}

	@Override
	public int getCount() {
		return imageResIds.length;
	}

	@Override
	public void startUpdate(ViewGroup container) {
		super.startUpdate(container);
	}

	@Override
	public float getPageWidth(int position) {
		return super.getPageWidth(position);
	}
}
