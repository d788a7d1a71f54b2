package com.soldaria.mobileshow.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * JPEG encoding of a bitmap and saving it as a file in the image folder (the cover of an
 * uploaded video).
 */
public class BitmapFiles {

    private static final int QUALITY = 80;

    /**
     * The bitmap as JPEG bytes.
     */
    public static byte[] compress(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        return out.toByteArray();
    }

    /**
     * Writes the bitmap as a JPEG file named by the current time; null when it cannot be written.
     */
    public static File saveToFile(Bitmap bitmap) {
        File file = AppUtils.createPhotoFile();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(compress(bitmap));
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
