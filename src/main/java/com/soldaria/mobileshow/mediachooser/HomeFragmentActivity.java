/*
 * Shows a titled screen that hosts VideoChooserFragment in fl_container and acts as that
 * fragment's SelectionListener. The title bar's right button cancels, and on destruction the
 * shared bitmap cache is emptied if one exists.
 */
package com.soldaria.mobileshow.mediachooser;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.utils.TitleBar;

public class HomeFragmentActivity extends FragmentActivity implements View.OnClickListener, SelectionListener {

	/**
	 * Selection counts are ignored here; VideoClickListener finishes the activity itself after a
	 * pick.
	 */
	@Override
	public void onCountChanged(int count) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
		case R.id.title_right_btn:
			finish();
			setResult(RESULT_CANCELED);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_fragment_activity);
		new TitleBar(this).setTitle(R.string.profile_title).setRightButtonVisible(true).setRightButtonListener(this);
		if (savedInstanceState == null) { // here we select the fragment that will be init
			// After recreation the fragment manager restores the fragment, so adding it only on a
			// fresh start avoids a second copy.
			Fragment mf = Fragment.instantiate(this, VideoChooserFragment.class.getName());
			getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, mf).commit();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		BitmapCache cc = BitmapCacheHolder.getInstance().cache;
		if (cc != null)
			cc.clearCache();
	}
}
