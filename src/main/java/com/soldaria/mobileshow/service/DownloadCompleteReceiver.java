package com.soldaria.mobileshow.service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

class DownloadCompleteReceiver extends BroadcastReceiver {
        final DownLoadService service;

        DownloadCompleteReceiver(DownLoadService service) {
            this.service = service;
        }

        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != service.downloadId){
                return;
            }
            int status = service.downloadQuery.getStatus(service.downloadId);
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                StringBuilder apk = new StringBuilder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
                apk.append(File.separator).append("MobileShow.apk");
                DownLoadService.installApk(context, localPath(context, service.downloadId, apk.toString()));
            }
        }

        private static String localPath(Context context, long id, String fallback) {
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor c = dm.query(new DownloadManager.Query().setFilterById(id));
            if (c == null) {
                return fallback;
            }
            try {
                if (c.moveToFirst()) {
                    String uri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (uri != null && Uri.parse(uri).getPath() != null) {
                        return Uri.parse(uri).getPath();
                    }
                }
            } finally {
                c.close();
            }
            return fallback;
        }
    };
