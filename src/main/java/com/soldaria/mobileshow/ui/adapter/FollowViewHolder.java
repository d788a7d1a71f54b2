/*
 * Caches the avatar, name and action button of one follow row so FollowListAdapter can rebind a
 * recycled row without looking the views up again.
 */
package com.soldaria.mobileshow.ui.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.soldaria.mobileshow.widgets.FlagImageView;

class FollowViewHolder {
    public FlagImageView flagImage;
    public TextView nameText;
    public Button actionButton;

    final FollowListAdapter owner;

    FollowViewHolder(FollowListAdapter followListAdapter) {
        owner = followListAdapter;
    }
}
