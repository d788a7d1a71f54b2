/*
 * Caches the icon, rank number, title and nickname views of one rank row, together with the
 * adapter that created it.
 */
package com.soldaria.mobileshow.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SqRankViewHolder {
    public ImageView rankIcon;
    public TextView  rankNumber;
    public TextView  title;
    public TextView  nickname;
    final SqRankAdapter adapter;

    SqRankViewHolder(SqRankAdapter adapter) {
        this.adapter = adapter;
    }
}
