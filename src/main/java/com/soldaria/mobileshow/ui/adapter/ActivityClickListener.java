/*
 * Handles a tap on one page of ActivityPagerAdapter by opening a screen chosen from the bound
 * ActivityBean's type. It starts every screen through the adapter's host activity, so that
 * activity must be set before any click arrives.
 */
package com.soldaria.mobileshow.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.soldaria.mobileshow.act.AboutAct;
import com.soldaria.mobileshow.act.OpusAct;
import com.soldaria.mobileshow.act.OpusDetailAct;
import com.soldaria.mobileshow.bean.ActivityBean;
import com.soldaria.mobileshow.utils.UpgradeDialogs;

class ActivityClickListener implements View.OnClickListener {
    final ActivityPagerAdapter adapter;
    final ActivityBean activityBean;

    ActivityClickListener(ActivityPagerAdapter adapter, ActivityBean activityBean) {
        this.adapter = adapter;
        this.activityBean = activityBean;
    }

    @Override
    public void onClick(View v) {

        // Type 1 opens AboutAct with the bean's link, type 2 opens a detail screen for jumpID, and
        // type 3 opens OpusAct for the user jumpID; any other type makes the tap do nothing.
        if (activityBean.type == 1) {
            Intent intent = new Intent(adapter.activity, AboutAct.class);
            intent.putExtra("linkurl", activityBean.linkurl);
            intent.putExtra("type", AboutAct.TYPE_LINK_WITH_TITLE);
            // This extra is the only difference from the type-1 intent in AdvClickListener, which
            // sends TYPE_DEFAULT (0) where this sends TYPE_ACTIVITY (1).
            intent.putExtra("act", ActivityPagerAdapter.TYPE_ACTIVITY);
            adapter.activity.startActivity(intent);
        } else if (activityBean.type == 2) {
            // The detail screen opens only when this check returns true; on false the tap is
            // dropped.
            if (UpgradeDialogs.showWifiRemindIfNeeded(adapter.activity)) {
                Intent intent = new Intent(adapter.activity, OpusDetailAct.class);
                intent.putExtra("id", activityBean.jumpID);
                intent.putExtra("title", "");
                adapter.activity.startActivity(intent);
            }
        } else if (activityBean.type == 3) {
            Intent intent = new Intent(adapter.activity, OpusAct.class);
            intent.putExtra("userId", activityBean.jumpID);
            intent.putExtra("type", 0);
            adapter.activity.startActivity(intent);
        }

    }

}
