/*
 * Holds one item_user row's avatar and nickname views so that SearchUserAdapter can rebind them
 * without looking them up again.
 */
package com.soldaria.mobileshow.act;

import android.widget.TextView;

import com.soldaria.mobileshow.widgets.FlagImageView;

class SearchUserViewHolder {
    final SearchUserAdapter adapter;
    FlagImageView avatar;
    TextView nicknameText;
    SearchUserViewHolder(SearchUserAdapter adapter) {
        this.adapter = adapter;
    }
}
