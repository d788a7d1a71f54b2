package com.soldaria.mobileshow.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.soldaria.mobileshow.act.LoginAct;

import java.io.File;
import java.util.Locale;

/**
 * Small app-wide helpers: count text, the way to the login screen, follow state, file checks and
 * a confirm dialog. The callers use several names for opening the login screen and for the follow
 * test; each extra name is one line that calls startLogin or isFocused.
 */
public class AppUtils {

    /** Free space that a camera photo needs on external storage. */
    private static final long MIN_FREE_SPACE = 10L * 1024 * 1024;

    /**
     * Counts below 10000 as they are, larger ones in units of ten thousand: 12345 gives "1.2万".
     */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.US, "%.1f万", count / 10000.0);
    }

    public static void startLogin(Context context) {
        context.startActivity(new Intent(context, LoginAct.class));
    }

    public static void toLogin(Context context) {
        startLogin(context);
    }

    public static void goLogin(Context context) {
        startLogin(context);
    }

    public static void gotoLogin(Context context) {
        startLogin(context);
    }

    public static void showLoginPrompt(Context context) {
        startLogin(context);
    }

    /**
     * Opens the login screen for a result under requestCode.
     */
    public static void requestLogin(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LoginAct.class), requestCode);
    }

    /**
     * focusStatus is 0 when not followed, 1 when followed and 2 when both follow each other.
     */
    public static boolean isFocused(int focusStatus) {
        return focusStatus == 1 || focusStatus == 2;
    }

    public static boolean isFollowed(int focusStatus) {
        return isFocused(focusStatus);
    }

    public static boolean isFollowing(int focusStatus) {
        return isFocused(focusStatus);
    }

    /**
     * True for a non-empty run of the digits 0 to 9.
     */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("\\d+");
    }

    /**
     * True when path names an existing, non-empty file.
     */
    public static boolean isFileValid(String path) {
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }

    public static boolean hasSdCard(Context context) {
        return FileDirectories.isSdcardAvailable();
    }

    public static boolean hasEnoughSpace() {
        return Environment.getExternalStorageDirectory().getUsableSpace() >= MIN_FREE_SPACE;
    }

    /**
     * A new, not yet written file for a camera photo in the image folder.
     */
    public static File createPhotoFile() {
        return new File(FileDirectories.getImageDir(), System.currentTimeMillis() + ".jpg");
    }

    public static void scanFile(Context context, File file, MediaScannerConnection.OnScanCompletedListener listener) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, listener);
    }

    /**
     * Shows message with OK and Cancel; OK calls listener.onConfirm().
     */
    public static void showConfirm(Activity activity, String message, ConfirmListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new ConfirmButtonListener(listener))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    static class ConfirmButtonListener implements DialogInterface.OnClickListener {
        final ConfirmListener listener;

        ConfirmButtonListener(ConfirmListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            listener.onConfirm();
        }
    }
}
