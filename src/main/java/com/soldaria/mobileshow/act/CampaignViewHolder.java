/*
 * Caches a grid row's title view so that rebinding a recycled row skips findViewById.
 */
package com.soldaria.mobileshow.act;

import android.widget.TextView;

class CampaignViewHolder {
	final ActivitysAct activity;
	
    TextView title;
    
    CampaignViewHolder(ActivitysAct activity)
    {
    	this.activity = activity;
    }
}
