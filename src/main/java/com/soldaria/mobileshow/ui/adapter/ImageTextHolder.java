/*
 * Holds one image view and one text view, plus the ChannelAdapter that owns them.
 */
package com.soldaria.mobileshow.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTextHolder {
    final ChannelAdapter owner;
    ImageView imageView;
    TextView textView;

    ImageTextHolder(ChannelAdapter adapter) {
        owner = adapter;
    }
}
