/*
 * Handles a tap on one AdvPagerAdapter page by opening a screen chosen from the AdvBean's type,
 * started through the adapter's host activity.
 */
package com.soldaria.mobileshow.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.soldaria.mobileshow.act.AboutAct;
import com.soldaria.mobileshow.act.OpusAct;
import com.soldaria.mobileshow.act.OpusDetailAct;
import com.soldaria.mobileshow.bean.AdvBean;
import com.soldaria.mobileshow.utils.UpgradeDialogs;

class AdvClickListener implements View.OnClickListener {
    final AdvPagerAdapter adapter;
    final AdvBean advBean;

    AdvClickListener(AdvPagerAdapter adapter, AdvBean advBean) {
        this.adapter = adapter;
        this.advBean = advBean;
    }

    @Override
    public void onClick(View v) {

        // Type 1 opens a link page, type 2 a detail screen for jumpID, type 3 OpusAct for the user
        // jumpID; other types do nothing.
        if (advBean.type == 1) {
            Intent intent = new Intent(adapter.activity, AboutAct.class);
            intent.putExtra("linkurl", advBean.linkurl);
            intent.putExtra("type", AboutAct.TYPE_LINK_WITH_TITLE);
            // TYPE_DEFAULT (0) here, against TYPE_ACTIVITY (1) in ActivityClickListener, is what
            // separates the two pagers' link intents.
            intent.putExtra("act", ActivityPagerAdapter.TYPE_DEFAULT);
            adapter.activity.startActivity(intent);
        } else if (advBean.type == 2) {
            // Navigation to the detail screen proceeds only when this returns true.
            if (UpgradeDialogs.showWifiRemindIfNeeded(adapter.activity)) {
                Intent intent = new Intent(adapter.activity, OpusDetailAct.class);
                intent.putExtra("id", advBean.jumpID);
                intent.putExtra("title", "");
                adapter.activity.startActivity(intent);
            }
        } else if (advBean.type == 3) {
            Intent intent = new Intent(adapter.activity, OpusAct.class);
            intent.putExtra("userId", advBean.jumpID);
            intent.putExtra("type", 0);
            adapter.activity.startActivity(intent);
        }

    }

}
