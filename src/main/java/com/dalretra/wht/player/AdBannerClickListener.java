/*
 * Click handler that opens an advert through OpusDetailAct.openAdvert, using the player's activity
 * as the context that launches it.
 */
package com.dalretra.wht.player;

import android.view.View;

import com.soldaria.mobileshow.act.OpusDetailAct;
import com.soldaria.mobileshow.bean.AdvNewBean;

class AdBannerClickListener implements View.OnClickListener
{
	final MSVideoView videoView;
	final AdvNewBean ad;
	
	AdBannerClickListener(MSVideoView videoView, AdvNewBean ad)
	{
		this.videoView = videoView;
		this.ad = ad;
	}

	@Override
	public void onClick(View v)
	{
		// Only entry 0 of adList is opened; any later entries in the bean are ignored here.
		OpusDetailAct.openAdvert(videoView.activity, ad.adList.get(0));
	}
}
