/*
 * Every toast is built and shown at once with Toast.makeText. The resource-id overloads go through
 * show(Context, int), and every alias is a short toast.
 */
package com.soldaria.mobileshow.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Plain toasts. The callers use several names for the same toast; each extra name is one line
 * that calls show or showLong.
 */
public class ToastUtils {

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        // getText rather than getString returns a CharSequence, so a styled string resource keeps
        // its spans in the toast.
        show(context, context.getText(resId));
    }

    /**
     * The only path to LENGTH_LONG; no other method in this class calls it.
     */
    public static void showLong(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showText(Context context, CharSequence text) {
        show(context, text);
    }

    /**
     * Errors get the same short duration and look as any other message.
     */
    public static void showError(Context context, int resId) {
        show(context, resId);
    }

    public static void showError(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showShort(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showMessage(Context context, int resId) {
        show(context, resId);
    }

    public static void showMessage(Context context, CharSequence text) {
        show(context, text);
    }
}
