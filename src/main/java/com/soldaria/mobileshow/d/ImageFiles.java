/*
 * Writes bitmaps to disk as PNG files and makes timestamped file paths under the app's image
 * directory.
 */
package com.soldaria.mobileshow.d;

import android.graphics.Bitmap;

import com.soldaria.mobileshow.utils.FileDirectories;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFiles {
    /**
     * File and I/O errors are printed and not rethrown, so a caller cannot tell whether the write
     * succeeded.
     */
    public static void saveBitmap(Bitmap bitmap, String filepath) {
        FileOutputStream out;
        try {
            out = new FileOutputStream(filepath);
            if (out != null) {
                try {
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                } finally {
                    out.close();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string when storage is unavailable, so callers must check the result before
     * using it.
     */
    public static String createImageFilePath() {
        String imagePath = "";
        if (FileDirectories.isStorageAvailable()) {
            File saveDir = new File(FileDirectories.getImageDirectory());
            if (!saveDir.exists()) {
                saveDir.mkdirs();
            }
            // The name is the current time in milliseconds plus ".png", so two calls within the
            // same millisecond give the same path.
            imagePath = saveDir.getAbsolutePath() + File.separator + String.valueOf(System.currentTimeMillis()) + ".png";
        }
        return imagePath;
    }

}
