/*
 * Runs a DownloadManager download of an APK whose URL comes in the start intent, saves the job id
 * in preferences, and opens the installer when the completion broadcast for that id arrives.
 * onStartCommand reads "APK_URL" and runs initDownload only when the value is non-empty.
 * initDownload builds the handler, the query helper, the observer and the completion receiver
 * before it enqueues the job. The receiver reads downloadId and downloadQuery from this service,
 * and UpdateHandler reuses the static installApk and apkUri.
 */
package com.soldaria.mobileshow.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;

public class DownLoadService extends Service {


    /**
     * Set from the start intent; enqueueDownload parses it, so it must be assigned before
     * initDownload runs.
     */
    public String apkUrl = "";

    private DownloadManager downloadManager;
    private DownloadProgressObserver progressObserver;
    private DownloadCompleteReceiver completeReceiver;
    DownloadHandler handler;
    DownloadQuery downloadQuery;
    /**
     * Id of the current DownloadManager job. The completion receiver compares broadcast ids with
     * it, and it is saved under the key "downloadId".
     */
    long downloadId = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Opens the installer only when the path names an existing regular file with a nonzero length;
     * otherwise it returns false and starts nothing.
     */
    public static boolean installApk(Context context, String fileName) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        File file = new File(fileName);
        if (file != null && file.length() > 0
                && file.exists() && file.isFile()) {
            i.setDataAndType(apkUri(context, file),
                    "application/vnd.android.package-archive");
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(i);
            return true;
        }

        return false;
    }

    /** From Android 7 a file:// URI may not leave the app, so the installer gets a content:// one. */
    public static Uri apkUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws.
            return FileProvider.getUriForFile(context, "com.soldaria.mobileshow.fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    private void initDownload() {
        handler = new DownloadHandler(this);

        downloadManager = (DownloadManager) this.getSystemService(DOWNLOAD_SERVICE);
        downloadQuery = new DownloadQuery(downloadManager);
        // Reads the id saved by an earlier enqueue, or -1 if none was saved, so the first
        // updateProgress call reports that earlier job.
        downloadId = PrefsHelper.getLong2(getApplicationContext(), "downloadId");

        // report the progress of the stored download
        updateProgress();


        progressObserver = new DownloadProgressObserver(this);

        // Add Download complete listener
        completeReceiver = new DownloadCompleteReceiver(this);


        // The receiver is registered before the job is enqueued, so the completion broadcast for
        // the new id cannot arrive unheard.
        registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        enqueueDownload();
    }

    public void updateProgress() {
        int[] bytesAndStatus = downloadQuery.queryProgress(downloadId);

        handler.sendMessage(handler.obtainMessage(0, bytesAndStatus[0],
                bytesAndStatus[1], bytesAndStatus[2]));
    }

    public void enqueueDownload() {
        try {
            //createExternalStorageDir
            File mSdcardBaseDir = new File(Environment.getExternalStorageDirectory(), "MShow/download");
            if (!mSdcardBaseDir.exists() || !mSdcardBaseDir.isDirectory()) {
                mSdcardBaseDir.mkdirs();
            }
            Uri uri = Uri.parse(this.apkUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // The file is saved in the public Downloads directory as MobileShow.apk, and
            // DownloadCompleteReceiver rebuilds this same path as its fallback.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                    "MobileShow.apk");
            request.setTitle("青艺吧");
            request.setDescription("");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setVisibleInDownloadsUi(false);
            request.setMimeType("application/com.soldaria.mobileshow.download.file");
            // The new job id replaces the one read in initDownload and is saved so it is still
            // known after a restart.
            downloadId = downloadManager.enqueue(request);
            PrefsHelper.putLong(getApplicationContext(), "downloadId", downloadId);
            updateProgress();
        } catch (Exception e) {

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // completeReceiver stays null when no start intent carried a URL, so it is unregistered
        // only when it was registered.
        if (completeReceiver != null)
            unregisterReceiver(completeReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Each start command with a non-empty URL runs initDownload again, which enqueues
            // another download and registers a new receiver.
            apkUrl = intent.getStringExtra("APK_URL");
            if (!TextUtils.isEmpty(apkUrl)) {
                initDownload();

            }

        }
        return super.onStartCommand(intent, flags, startId);

    }
}
