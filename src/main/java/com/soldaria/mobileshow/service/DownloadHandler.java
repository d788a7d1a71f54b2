/*
 * Processes messages on the thread of the looper it was created on. For what 100 it passes a
 * String path to the installer and then stops the service.
 */
package com.soldaria.mobileshow.service;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class DownloadHandler extends Handler {
    final DownLoadService service;

    DownloadHandler(DownLoadService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 100:
                if (msg.obj instanceof String) {
                    String result = (String) msg.obj;
                    DownLoadService.installApk(service, result);
                }
                // The service stops for what 100 even when obj is not a String, ending without an
                // install.
                service.stopSelf();
                break;
            default:
                break;
        }
    }
}
