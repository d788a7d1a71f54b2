/*
 * Handles DownloadTask's result on the thread its looper belongs to. what 0 turns the service's
 * notification into a tap-to-install entry for apkFile, and what 1 shows a failure entry whose
 * intent is an empty Intent. Both reuse notification id 0, which replaces the progress entry.
 * After any message, including other codes, the handler calls stopService with selfIntent.
 */
package com.soldaria.mobileshow.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
    final UpdateService service;

    UpdateHandler(UpdateService service) {
        this.service = service;

    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // 下载完成
                service.notification.flags = service.notification.flags | Notification.FLAG_AUTO_CANCEL;
                Uri uri = DownLoadService.apkUri(service, service.apkFile);
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                installIntent.setDataAndType(uri,
                        "application/vnd.android.package-archive");

                // Kept on the service so the notification's content intent and the service field
                // point to the same PendingIntent.
                service.installIntent = PendingIntent.getActivity(service, 0,
                        installIntent, 0);
                service.notification.defaults = Notification.DEFAULT_SOUND;
                service.notification.setLatestEventInfo(service, "青艺吧",
                        "下载完成,点击安装。", service.installIntent);

                service.notificationManager.notify(0, service.notification);

                break;
            case 1:
                // 下载失败
                service.notification.setLatestEventInfo(service, "青艺吧",
                        "下载失败。", PendingIntent.getActivity(service, 0,
                                new Intent(), 0));

                service.notificationManager.notify(0, service.notification);
                break;
            default:
                break;
        }

        service.stopService(service.selfIntent);
    }
}
