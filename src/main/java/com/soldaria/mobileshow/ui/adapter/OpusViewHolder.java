/*
 * Caches the six child views of one works row, found once when the row is inflated, plus the
 * OpusAdapter that made it, so rebinding needs no new lookups.
 */
package com.soldaria.mobileshow.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.soldaria.mobileshow.widgets.FlagImageView2;

public class OpusViewHolder {
    public ImageView picture;
    public ImageView praiseIcon;
    public TextView  title;
    public TextView  praiseCount;
    public FlagImageView2  flagImage;
    public TextView  nickname;
    final OpusAdapter adapter;

    public OpusViewHolder(OpusAdapter adapter) {
        this.adapter = adapter;
    }
}
