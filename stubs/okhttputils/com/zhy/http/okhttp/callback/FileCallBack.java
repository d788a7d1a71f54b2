// Stand-in for okhttputils' callback.FileCallBack (com.zhy.http.okhttp, not served): written from its callers over the served okhttp.
package com.zhy.http.okhttp.callback;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Streams the body to destDir/destName; inProgress(progress 0 to 1, total bytes) and the saved file
 * reach the main thread.
 */
public abstract class FileCallBack extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void inProgress(float progress, long total);

    @Override
    public File parseNetworkResponse(Response response) throws IOException {
        ResponseBody body = response.body();
        long total = body.contentLength();
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        InputStream in = body.byteStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            long sum = 0;
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                sum += len;
                OkHttpUtils.getInstance().getDelivery().post(new ProgressDelivery(this, sum * 1.0f / total, total));
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
        return file;
    }

    static class ProgressDelivery implements Runnable {
        private final FileCallBack callback;
        private final float progress;
        private final long total;

        ProgressDelivery(FileCallBack callback, float progress, long total) {
            this.callback = callback;
            this.progress = progress;
            this.total = total;
        }

        @Override
        public void run() {
            callback.inProgress(progress, total);
        }
    }
}
