/*
 * Caches a list row's title view so that OpusDetailAdapter.getView skips repeated view lookups.
 */
package com.dalretra.wht.player;

import android.widget.TextView;

public final class ItemViewHolder {
    final OpusDetailAdapter adapter;
    public TextView titleView;
    
    public ItemViewHolder(OpusDetailAdapter opusDetailAdapter) {
        adapter = opusDetailAdapter;
    }
}
