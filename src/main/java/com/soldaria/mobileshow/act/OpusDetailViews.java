/*
 * Plain holder for the detail header's views: the praise and comment counters, cover, share
 * button, author name and date, gift area and flags. It has no behavior of its own, and its view
 * fields stay null until assigned.
 */
package com.soldaria.mobileshow.act;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldaria.mobileshow.widgets.FlagImageView;

class OpusDetailViews {
    final OpusDetailAct act;
    RelativeLayout praiseLayout;
    TextView praiseText;
    RelativeLayout commentLayout;
    TextView commentText;
    ImageView coverImage;
    ImageView shareImage;
    LinearLayout infoLayout;
    FlagImageView userFlag;
    TextView nameText;
    TextView dateText;
    RelativeLayout giftLayout;
    FlagImageView opusFlag;
    TextView countText;

    OpusDetailViews(OpusDetailAct act) {
        this.act = act;
    }
}
