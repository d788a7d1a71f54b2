package com.soldaria.mobileshow.utils;

/**
 * Called when the dialog of AppUtils.showConfirm is confirmed.
 */
public interface ConfirmListener {
    void onConfirm();
}
