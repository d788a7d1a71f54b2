/*
 * Holds one row's nickname, head and focus button views; FocusListAdapter creates it and keeps it
 * as the row view's tag.
 */
package com.soldaria.mobileshow.act;

import android.widget.ImageView;
import android.widget.TextView;

import com.soldaria.mobileshow.widgets.FlagImageView;

class ViewHolder {
    final CurrencyListFragment fragment;
    TextView nicknameView;
    FlagImageView headView;
    ImageView focusButton;

    ViewHolder(CurrencyListFragment fragment) {
        this.fragment = fragment;
    }
}
