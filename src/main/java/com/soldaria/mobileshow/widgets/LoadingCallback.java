package com.soldaria.mobileshow.widgets;

/**
 * Edges reached by BorderScrollView: onLoadStart at the bottom, onLoadEnd at the top.
 */
public interface LoadingCallback {
    void onLoadStart();

    void onLoadEnd();
}
