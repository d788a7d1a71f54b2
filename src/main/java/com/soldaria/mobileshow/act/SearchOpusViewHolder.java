/*
 * Caches the views of one item_opus row together with its click listener. OpusListAdapter2 fills
 * the holder once when the row is inflated and reuses it through the view tag. The adapter
 * null-checks playIcon, durationText and praiseLayout in some places before use.
 */
package com.soldaria.mobileshow.act;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldaria.mobileshow.widgets.FlagImageView;

class SearchOpusViewHolder {
    final OpusListAdapter2 adapter;
    ViewGroup container;
    ImageView coverImage;
    RelativeLayout itemLayout;
    ImageView playIcon;
    TextView durationText;
    TextView nicknameText;
    TextView dateText;
    FlagImageView avatar;
    TextView titleText;
    TextView praiseText;
    TextView commentText;
    ImageView badgeImage;
    LinearLayout praiseLayout;
    LinearLayout commentLayout;
    LinearLayout shareLayout;
    SearchOpusClickListener clickListener;
    SearchOpusViewHolder(final OpusListAdapter2 adapter) {
        this.adapter = adapter;
    }

}
