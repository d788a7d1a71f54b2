package com.soldaria.mobileshow.utils;

/**
 * Called by ListEndScrollListener when the list has come to rest at its end.
 */
public interface ActionCallback {
    void onScrollEnd();
}
