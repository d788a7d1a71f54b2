/*
 * A content observer that delivers its callbacks through the service's handler and asks the
 * service to query and post download progress again on each change.
 */
package com.soldaria.mobileshow.service;

import android.database.ContentObserver;

class DownloadProgressObserver extends ContentObserver {
    final DownLoadService service;

    public DownloadProgressObserver(DownLoadService service) {
        // super takes service.handler, so the handler must already exist, as it does inside
        // initDownload.
        super(service.handler);
        this.service = service;
    }

    @Override
    public void onChange(boolean selfChange) {
        service.updateProgress();
    }
}
