/*
 * Holds the flag image, title and button of one row, plus the FanListAdapter that created it, so a
 * recycled row can reuse them.
 */
package com.soldaria.mobileshow.ui.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.soldaria.mobileshow.widgets.FlagImageView;

class FlagViewHolder {
    public FlagImageView flagImage;
    public TextView title;
    public Button button;
    final FanListAdapter adapter;

    FlagViewHolder(FanListAdapter adapter) {
        this.adapter = adapter;
    }
}
