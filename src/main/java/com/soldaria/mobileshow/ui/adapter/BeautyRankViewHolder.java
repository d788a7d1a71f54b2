/*
 * Caches the child views of one ranking row so BeautyRankAdapter can rebind a recycled row without
 * repeating findViewById; owner records the adapter that created it.
 */
package com.soldaria.mobileshow.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldaria.mobileshow.widgets.FlagImageView;

class BeautyRankViewHolder {
    public ImageView rankIcon;
    public TextView rankNumber;
    public FlagImageView flagAvatar;
    public TextView nicknameText;
    public TextView titleText;
    public TextView charmText;
    public LinearLayout charmLayout;

    final BeautyRankAdapter owner;


    BeautyRankViewHolder(BeautyRankAdapter beautyRankAdapter) {
        owner = beautyRankAdapter;
    }
}
