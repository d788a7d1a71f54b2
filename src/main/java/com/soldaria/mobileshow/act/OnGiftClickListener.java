/*
 * Callback a gift row uses to report which position was clicked.
 */
package com.soldaria.mobileshow.act;

import android.view.View;

/**
 * 礼物列表点击
 */
public interface OnGiftClickListener {
    public void onItemClick(View view, int position);
}
