package com.soldaria.mobileshow.utils;

import android.os.Environment;

import java.io.File;

/**
 * The app's folders under MShow/ on external storage (MShow/download is also where the upgrade
 * APK goes). Each getter creates its folder when missing and returns its path ending with '/'.
 */
public class FileDirectories {

    private static String getDir(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "MShow/" + name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    public static boolean isSdcardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isStorageAvailable() {
        return isSdcardAvailable();
    }

    public static String getScreenshotDir() {
        return getDir("screenshot");
    }

    public static String getImageDir() {
        return getDir("image");
    }

    public static String getImageDirectory() {
        return getImageDir();
    }

    public static String getDownloadDirectory() {
        return getDir("download");
    }

    public static String getApkDir() {
        return getDownloadDirectory();
    }

    public static String getAdVideoDir() {
        return getDir("advideo");
    }
}
