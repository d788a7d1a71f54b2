/*
 * Callbacks reporting selection, removal or replacement of an opus by list position.
 */
package com.soldaria.mobileshow.utils;

import com.soldaria.mobileshow.bean.Opus;

public interface OpusCallback {
    void onOpusSelected(int position);

    void onOpusRemoved(int position);

    void onOpusChanged(int position, Opus opus);
}
