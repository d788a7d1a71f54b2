/*
 * Handles a gift-list request whose first entry becomes the screen's default gift; request start,
 * end and errors are ignored silently.
 */
package com.soldaria.mobileshow.act;

import com.soldaria.mobileshow.bean.OpusGiftsDao;
import com.soldaria.mobileshow.response.OpusGiftsResponseCallback;

import okhttp3.Call;
import okhttp3.Request;

class DefaultGiftCallback extends OpusGiftsResponseCallback {
    final OpusDetailAct act;

    DefaultGiftCallback(OpusDetailAct act) {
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
    }

    @Override
    public void onResponse(OpusGiftsDao response) {
        handleDefaultGift(response);
    }

    public void handleDefaultGift(OpusGiftsDao response) {
        // Needs a non-empty list; null or empty responses leave the current gift untouched.
        if (response != null && response.list != null && !response.list.isEmpty()) {
            // The gift is stored only when the comment adapter exists, so the activity field and
            // the adapter are always set together.
            if (act.commentAdapter != null) {
                act.gift = response.list.get(0);
                act.commentAdapter.setGift(response.list.get(0));
            }
        }
    }
}
