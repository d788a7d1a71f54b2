package com.soldaria.mobileshow.service;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;

import java.lang.reflect.Method;

public class DownloadQuery {

    public static final Uri DOWNLOADS_URI = Uri.parse("content://downloads/my_downloads");

    private static boolean hasIdFilterSupport = false;
    private static boolean hasRemoveSupport = false;
    private static Method queryMethod = null;
    private static Method removeMethod = null;

    private DownloadManager downloadManager;

    public DownloadQuery(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    private int queryInt(long downloadId, String column) {
        DownloadManager.Query query = new DownloadManager.Query()
                .setFilterById(downloadId);
        int result = -1;

        Cursor cursor = null;
        try {
            cursor = this.downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getInt(cursor.getColumnIndex(column));
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return result;
    }

    /**
     * Retrieves the status of the specified download.
     *
     * @param downloadId
     * @return one of the following {@link DownloadManager} values:
     * STATUS_FAILED, STATUS_SUCCESSFUL, STATUS_PAUSED or
     * STATUS_RUNNING
     */
    public int getStatus(long downloadId) {
        return queryInt(downloadId, DownloadManager.COLUMN_STATUS);
    }

    /**
     * The path of the file the download was saved as (the manager renames it when the name is
     * taken), or null when the manager has none.
     */
    public String getLocalPath(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query()
                .setFilterById(downloadId);

        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                String uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                return uri == null ? null : Uri.parse(uri).getPath();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Retrieves the progress of the specified download.
     *
     * @param downloadId
     * @return array of bytes downloaded and total bytes to download and status
     * where <code>progress[0] = bytes downloaded, progress[1]
     * = total bytes to download.</code>
     */
    public int[] queryProgress(long downloadId) {
        int[] progress = {-1, -1, 0};

        DownloadManager.Query query = new DownloadManager.Query()
                .setFilterById(downloadId);

        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                progress[0] = cursor.getInt(cursor
                        .getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                progress[1] = cursor.getInt(cursor
                        .getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                progress[2] = cursor.getInt(cursor
                        .getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return progress;
    }
}
