/*
 * Caches one simple user row's avatar and name views, keeping the HumanAdapter that created it.
 */
package com.soldaria.mobileshow.ui.adapter;

import android.widget.TextView;

import com.soldaria.mobileshow.widgets.FlagImageView;

class HumanViewHolder {
    public FlagImageView flagImage;
    public TextView nameText;

    final HumanAdapter owner;

    HumanViewHolder(HumanAdapter humanAdapter) {
        owner = humanAdapter;
    }
}
