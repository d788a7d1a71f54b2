/*
 * Click handler for the overlay ad that passes the first advert of its bean and the player's
 * activity to OpusDetailAct.openAdvert.
 */
package com.dalretra.wht.player;

import android.view.View;

import com.soldaria.mobileshow.act.OpusDetailAct;
import com.soldaria.mobileshow.bean.AdvNewBean;

class AdOverlayClickListener implements View.OnClickListener
{
	final MSVideoView videoView;
	final AdvNewBean ad;
	
	AdOverlayClickListener(MSVideoView videoView, AdvNewBean ad)
	{
		this.videoView = videoView;
		this.ad = ad;
	}

	@Override
	public void onClick(View v)
	{
		// Only the first element of adList is used, so the bean needs at least one entry when
		// tapped.
		OpusDetailAct.openAdvert(videoView.activity, ad.adList.get(0));
	}
}
