/*
 * Copies a raw resource into the app's database directory so that a database shipped with the app
 * can be set up on first run. copyRawDatabase finds the directory from the location the platform
 * gives for "school.db" and makes sure the directory and the target file exist. It then streams
 * the resource into the file in 1 KB chunks and closes every stream through closeQuietly.
 * databaseExists checks that same "school.db" location, so it only agrees with a copy made under
 * the target name "school.db".
 */
package com.soldaria.mobileshow.service;

import android.content.Context;
import android.util.Log;

import com.soldaria.mobileshow.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DbFileHelper {

    private static final String TAG = "school.db";

    /**
     * 获取 DB 存储目录
     */
    private static String getDatabaseDir(Context ctx) {
        // The parent of the "school.db" path is the directory the platform uses for this app's
        // databases, whether or not the file exists yet.
        return ctx.getDatabasePath(TAG).getParent();
    }


    /**
     * 判断数据库文件是否已存在
     */
    public static boolean databaseExists(Context ctx) {
        File aFile = ctx.getDatabasePath(TAG);
        return aFile != null && aFile.exists();
    }


    /**
     * 安装 raw 中带的资源打包 DataBase 的方式完成程序的 安装后初始化
     */

    public static String copyRawDatabase(Context ctx, int resId,
                                         String aAddOnDesPath) {

        byte[] buffer = new byte[1024];
        String sFullName = null;
        BufferedInputStream bis = null;
        OutputStream os = null;
        InputStream is = null;
        try {
            try {
                String ROOT_DIR = getDatabaseDir(ctx);
                sFullName = ROOT_DIR + "/" + aAddOnDesPath;

                File checkFile = new File(ROOT_DIR);

                // A plain file sitting on the directory's name is removed first, so that mkdirs
                // can create the directory in its place.
                if (checkFile.exists() && !checkFile.isDirectory()) {
                    checkFile.delete();
                }

                if (!checkFile.exists()) {
                    checkFile.mkdirs(); // 建立目录文件夹
                }

                checkFile = new File(sFullName);

                // A directory at the target path is removed in the same way, so that an empty
                // regular file can be created there.
                if (checkFile.exists() && !checkFile.isFile()) {
                    // 删除文件 释放空间
                    checkFile.delete();
                }

                if (!checkFile.exists()) {
                    checkFile.createNewFile();
                    // 建立空文件用于 复制数据库
                }
            } catch (Exception e) {
                // 准备目标文件失败时仍继续尝试复制
                LogUtils.logError(TAG, e);
            }

            is = ctx.getResources().openRawResource(resId);
            bis = new BufferedInputStream(is);
            // FileOutputStream truncates an existing file, so a repeated copy replaces the old
            // database rather than appending to it.
            os = new FileOutputStream(sFullName);
            int count;
            while ((count = bis.read(buffer)) != -1) {
                os.write(buffer, 0, count);
            }
        } catch (Exception e) {
            LogUtils.logError(TAG, e);
            // Any failure while opening or copying makes the method return null. On success it
            // returns the full path, for example the database directory plus "/school.db" when
            // aAddOnDesPath is "school.db".
            sFullName = null;
        } finally {
            closeQuietly(os);
            closeQuietly(bis);
            closeQuietly(is);
        }
        return sFullName;

    }

    /**
     * 安静关闭一个流
     */

    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (final Throwable ex) {
                Log.w(TAG, "fail to close", ex);
            }
        }
    }
}
