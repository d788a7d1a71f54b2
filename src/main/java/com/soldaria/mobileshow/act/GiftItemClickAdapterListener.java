/*
 * Makes the clicked gift the only selected one: records its index in pendingTab, clears every
 * selection flag, sets the clicked one and redraws the list.
 */
package com.soldaria.mobileshow.act;

import android.view.View;

import com.soldaria.mobileshow.bean.OpusGift;

class GiftItemClickAdapterListener implements com.soldaria.mobileshow.act.OnGiftClickListener {
    final OpusDetailAct act;

    GiftItemClickAdapterListener(OpusDetailAct act) {
        this.act = act;
    }

    @Override
    public void onItemClick(View view, int position) {
        act.pendingTab = position;
        for (OpusGift coin : act.giftList) {
            coin.isSelect = false;
        }
        act.giftList.get(position).isSelect = true;
        act.giftAdapter.notifyDataSetChanged();
    }
}
