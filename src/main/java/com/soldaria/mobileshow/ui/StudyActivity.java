/*
 * Shows the first-run guide as a ViewPager of images. GuidePagerAdapter supplies the pages, and a
 * tap on the last one moves on to MainActivity.
 */
package com.soldaria.mobileshow.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.soldaria.mobileshow.R;

public class StudyActivity extends FragmentActivity {
	public static String TAG = StudyActivity.class.getSimpleName();
	private ViewPager viewPager;
	private GuidePagerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_study);
		viewPager = (ViewPager) this.findViewById(R.id.study_vp);
		adapter = new GuidePagerAdapter(this);
		viewPager.setAdapter(adapter);// viewpage的介入器，用来显示多个view，将我准备好的3张引导页填进去
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
	@Override
	protected void onPause() {
		super.onPause();
    	// Each onPause ends the analytics page session that onResume started, so the two stay
    	// paired under the same TAG for every visit.
    	com.umeng.analytics.MobclickAgent.onPause(this);
    	com.umeng.analytics.MobclickAgent.onPageEnd(TAG);
	}

	@Override
	protected void onResume() {
		super.onResume();
    	com.umeng.analytics.MobclickAgent.onResume(this);
    	com.umeng.analytics.MobclickAgent.onPageStart(TAG);
	}
}
