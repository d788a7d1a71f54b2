/*
 * Handles the two gift buttons: mode 0 opens the coin screen, and any other mode sends the
 * currently chosen gift for this opus as an EventBus event.
 */
package com.soldaria.mobileshow.act;

import android.content.Intent;
import android.view.View;

import com.soldaria.mobileshow.bean.OpusGift;
import com.soldaria.mobileshow.socketutils.Paramter;

import java.util.HashMap;

class GiftButtonListener implements View.OnClickListener {
    final OpusDetailAct act;
    final int mode;

    GiftButtonListener(OpusDetailAct act, int mode) {
        this.act = act;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (this.mode == 0) {
            Intent intent = new Intent(act, GreenCoinAct.class);
            act.startActivity(intent);
        } else {
            // pendingTab is the index of the selected gift, so giftList must hold at least
            // pendingTab + 1 entries here.
            OpusGift gift = act.giftList.get(act.pendingTab);
            Paramter paramter = new Paramter();
            paramter.userid = act.userSession.getUid();
            paramter.opusID = act.opusDetail.id;
            paramter.goodsid = gift.id;
            paramter.amount = 1;
            paramter.type = 8;
            // Subscribers receive a HashMap whose "paramter" key holds a request for one unit of
            // the gift.
            HashMap<String, Object> map = new HashMap<>();
            map.put("paramter", paramter);
            de.greenrobot.event.EventBus.getDefault().post(map);
        }
    }
}
