/*
 * Caches a share grid item's icon and label views for ShareGridAdapter.
 */
package com.soldaria.mobileshow.dialog;

import android.widget.ImageView;
import android.widget.TextView;

class ShareViewHolder {

    ImageView icon;
    TextView label;

}
