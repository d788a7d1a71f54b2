/*
 * Caches one grid cell's thumbnail and title views so getView avoids repeated lookups.
 */
package com.soldaria.mobileshow.mediachooser;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

    final MediaAdapter adapter;
    ImageView thumbnail;
    TextView title;

    ViewHolder(MediaAdapter adapter) {
        this.adapter = adapter;
    }
}
