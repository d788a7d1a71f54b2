/*
 * Keeps the icon, rank number and name views of one school rank row, plus its adapter, so recycled
 * rows can be reused.
 */
package com.soldaria.mobileshow.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SchoolRankViewHolder {
    public ImageView rankIcon;
    public TextView rankNumber;
    public TextView name;
    final SchoolRankAdapter adapter;

    SchoolRankViewHolder(SchoolRankAdapter adapter) {
        this.adapter = adapter;
    }
}
