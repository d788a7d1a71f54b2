/*
 * Listens for DownloadManager completion broadcasts. When the finished job is the service's
 * current one and it succeeded, it opens the installer on the downloaded file.
 */
package com.soldaria.mobileshow.service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;

class DownloadCompleteReceiver extends BroadcastReceiver {
        final DownLoadService service;

        DownloadCompleteReceiver(DownLoadService service) {
            this.service = service;
        }

        @Override
        public void onReceive(Context context, final Intent intent) {
            // Broadcasts for other jobs carry a different id and are ignored; an intent without
            // the extra yields -1.
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != service.downloadId){
                return;
            }
            int status = service.downloadQuery.getStatus(service.downloadId);
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                StringBuilder apk = new StringBuilder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
                apk.append(File.separator).append("MobileShow.apk");
                String path = service.downloadQuery.getLocalPath(service.downloadId);
                // Prefers the local path the manager reports, which differs when the manager
                // renamed the file, and otherwise uses Downloads/MobileShow.apk.
                DownLoadService.installApk(context, path != null ? path : apk.toString());
            }
        }
    };
