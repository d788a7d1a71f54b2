/*
 * View holder for one share-grid cell, carrying its icon and label so a recycled cell skips the
 * findViewById lookups.
 */
package com.soldaria.mobileshow.act;

import android.widget.ImageView;
import android.widget.TextView;

class StatusHelper {
    final OpusDetailAct act;
    ImageView icon;
    TextView label;

    StatusHelper(OpusDetailAct act) {
        this.act = act;
    }
}
