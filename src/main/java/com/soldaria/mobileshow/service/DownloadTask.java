/*
 * Runnable for UpdateService's worker thread: it makes sure the target directory and file exist,
 * downloads an APK from a fixed URL into apkFile, and reports the result to the service's handler.
 * what 0 means at least one byte was written; what 1 means none were written or an exception was
 * thrown.
 */
package com.soldaria.mobileshow.service;

import android.os.Message;

class DownloadTask implements Runnable {
    Message message ;
    final UpdateService service;

    DownloadTask(UpdateService service) {
        this.service = service;
        // The message is obtained once, in the constructor, and run sends it exactly once,
        // whichever branch it ends on.
        message = this.service.handler.obtainMessage();
    }

    @Override
    public void run() {
        // 下载固定地址的安装包
        message.what = 0;
        try {
            // apkDir and apkFile stay null when external storage was not mounted, so these calls
            // throw and the catch reports failure with what 1.
            if (!service.apkDir.exists()) {
                service.apkDir.mkdirs();
            }
            if (!service.apkFile.exists()) {
                service.apkFile.createNewFile();
            }
            String url = "http://softfile.3g.qq.com:8080/msoft/179/1105/10753/MobileQQ1.0(Android)_Build0198.apk";

            long size = service.downloadFile(url, service.apkFile);

            if (size > 0) {

                service.handler.sendMessage(message);
            } else {
                message.what = 1;
                service.handler.sendMessage(message);
            }

        } catch (Exception e) {
            e.printStackTrace();
            message.what = 1;
            service.handler.sendMessage(message);
        }
    }
}
