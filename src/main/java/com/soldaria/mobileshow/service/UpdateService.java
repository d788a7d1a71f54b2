/*
 * Downloads an APK on a background thread while showing progress in a status-bar notification,
 * then offers to install it. onStartCommand works out the target file from external storage and a
 * string resource, posts the first notification, and starts a DownloadTask. That task calls
 * downloadFile, which streams the body into the file and refreshes the notification, and then it
 * messages UpdateHandler. UpdateHandler updates the same notification id 0 and stops the service.
 * The worker thread and the handler share the notification fields.
 */
package com.soldaria.mobileshow.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {

    private int titleId = 0;

    /**
     * Returns the number of bytes written. A 404 throws, while any other status code goes on to
     * read the body, with a 10 s connect timeout and a 20 s read timeout.
     */
    public long downloadFile(String urlAdd, File file) throws Exception {
        HttpURLConnection urlConnection = null;
        InputStream is = null;
        FileOutputStream fos = null;
        long total = 0;
        int percent = 0;
        try {
            URL url = new URL(urlAdd);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestProperty("User-Agent", "PacificHttpClient");
            urlConnection.setConnectTimeout(10 * 1000);
            urlConnection.setReadTimeout(20 * 1000);
            int length = urlConnection.getContentLength();
            int resCode = urlConnection.getResponseCode();
            if (resCode == 404) {
                throw (new Exception("fail!"));

            }
            is = urlConnection.getInputStream();
            fos = new FileOutputStream(file, false);
            byte buffer[] = new byte[4096];
            int readsize = 0;
            while ((readsize = is.read(buffer)) > 0) {
                fos.write(buffer, 0, readsize);
                total += readsize;
                // 为了防止频繁的通知导致应用吃紧，百分比变化10以上才通知
                if (percent == 0 || (int) (total * 100 / length) - 10 > percent) {
                    percent += 10;
                    // 更新状态栏上的下载进度信息
                    notification.setLatestEventInfo(this, "正在下载", (int) total
                            * 100 / length + "%", installIntent);
                    notificationManager.notify(0, notification);
                }
            }

        } finally {
            // Everything is released in finally even when reading or the 404 check throws, so the
            // exception reaches DownloadTask with nothing left open.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
        }

        return total;
    }

    File apkDir = null;
    File apkFile = null;
    NotificationManager notificationManager = null;
    Notification notification = null;
    Intent selfIntent = null;
    PendingIntent installIntent = null;
    /**
     * Created while the service object is built, which happens on the main thread, so
     * UpdateHandler handles its messages there.
     */
    Handler handler = new UpdateHandler(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        // 0 is not a valid resource id, so a start intent without titleId makes getString throw
        // when storage is mounted.
        titleId = intent.getIntExtra("titleId", 0);
        // When external storage is not mounted, apkDir and apkFile stay null and the download task
        // reports failure.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            apkDir = new File(Environment.getExternalStorageDirectory(),
                    "app/download/");
            apkFile = new File(apkDir.getPath(), getResources().getString(
                    titleId)
                    + ".apk");
        }

        notificationManager = (NotificationManager) this
                .getSystemService(NOTIFICATION_SERVICE);
        notification = new Notification();
        notification.icon = 2130837681;
        notification.tickerText = "开始下载";
        notification.setLatestEventInfo(this, "上海地铁", "0%", installIntent);
        notificationManager.notify(0, notification);
        // The network work runs on a separate thread and reaches the notification's final state
        // only through messages to handler.
        new Thread(new DownloadTask(this)).start();

        return super.onStartCommand(intent, flags, startId);
    }
}
