/*
 * Reloads page 1 of its CurrencyListFragment when any of the three registered local broadcast
 * actions arrives, and logs which one arrived along with the list type. It calls loadPage
 * directly, without the fragment's loading check.
 */
package com.soldaria.mobileshow.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soldaria.mobileshow.utils.LogUtils;

class FocusBroadcastReceiver extends BroadcastReceiver {
	final CurrencyListFragment fragment;
	
	FocusBroadcastReceiver(final CurrencyListFragment fragment)
	{
		super();
		this.fragment = fragment;
	}
	
	
	@Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {

            String action = intent.getAction();
            // The login action is matched ignoring case, the other two exactly. Any other action,
            // or a null intent, does nothing.
            if ("mobileshow.recivers.login".equalsIgnoreCase(action)){
            	this.fragment.loadPage(1);
                LogUtils.info("TAG", "--CurrencyListFragment--BroadcastReceiver---" + this.fragment.listType);
            } else if ("mobileshow.recivers.focus_fans".equals(action)){
                this.fragment.loadPage(1);
                LogUtils.info("TAG", "--CurrencyListFragment--focus_fans_BroadcastReceiver---" + this.fragment.listType);
            } else if ("mobileshow.recivers.myself_to_focus".equals(action)){
            	this.fragment.loadPage(1);
                LogUtils.info("TAG", "--CurrencyListFragment--OpusDetailAct for guanzhu btn.click---" + this.fragment.listType);
            }
        }
    }
}
