/*
 * Loads the gift list for the detail screen and opens the gift popup once it arrives, with the
 * remembered gift selected. Errors show a network toast unless the call was cancelled.
 */
package com.soldaria.mobileshow.act;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.OpusGiftsDao;
import com.soldaria.mobileshow.response.OpusGiftsResponseCallback;
import com.soldaria.mobileshow.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Request;

class GiftListCallback extends OpusGiftsResponseCallback {
    final OpusDetailAct act;

    GiftListCallback(OpusDetailAct act) {
        this.act = act;
    }

    @Override
    public void onAfter() {
    }

    @Override
    public void onBefore(Request request) {
    }

    @Override
    public void onError(Call call, Exception e) {
        if (!call.isCanceled())
            ToastUtils.show(act, R.string.networkerro);
    }

    @Override
    public void onResponse(OpusGiftsDao response) {
        handleGiftList(response);
    }

    public void handleGiftList(OpusGiftsDao response) {
        if (response != null && response.list != null && !response.list.isEmpty()) {
            // Without the comment adapter the response is dropped and no popup opens.
            if (act.commentAdapter != null) {
                act.giftList = response.list;
                // Keeps the chosen gift selected, falling back to the first when it no longer fits the list.
                if (act.pendingTab >= act.giftList.size()) {
                    // For example, pendingTab 3 with two gifts becomes 0, while pendingTab 1 stays
                    // 1.
                    act.pendingTab = 0;
                }
                act.giftList.get(act.pendingTab).isSelect = true;
                act.showGiftPopup(act);
            }
        }
    }
}
