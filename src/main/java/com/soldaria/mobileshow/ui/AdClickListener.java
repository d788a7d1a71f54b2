/*
 * Opens the first advertisement entry of the main screen when its view is tapped.
 */
package com.soldaria.mobileshow.ui;

import android.text.TextUtils;
import android.view.View;

import com.soldaria.mobileshow.act.OpusDetailAct;

class AdClickListener implements View.OnClickListener {
	final MainActivity activity;

	AdClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// Open advertisement
		if (activity.adBean.adList.get(0) != null && !TextUtils.isEmpty(activity.adBean.adList.get(0).url)) {
			OpusDetailAct.openAdvert(activity, activity.adBean.adList.get(0));
		}
	}
}
