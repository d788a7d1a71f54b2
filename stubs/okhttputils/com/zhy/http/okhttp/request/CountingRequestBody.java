// Stand-in for okhttputils' request.CountingRequestBody (com.zhy.http.okhttp, not served): upload progress.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Sends the given body and reports the share written so far (0 to 1) to the callback's
 * inProgress(float) on the main thread.
 */
class CountingRequestBody extends RequestBody {
    private final RequestBody delegate;
    private final Callback callback;

    CountingRequestBody(RequestBody delegate, Callback callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        // In this stub an IOException from the wrapped body's length escapes to the caller, unlike
        // okhttputils, which catches it and reports -1.
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink countingSink = Okio.buffer(new CountingSink(sink, contentLength()));
        delegate.writeTo(countingSink);
        countingSink.flush();
    }

    class CountingSink extends ForwardingSink {
        private final long total;
        private long written;

        CountingSink(Sink sink, long total) {
            super(sink);
            this.total = total;
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            written += byteCount;
            OkHttpUtils.getInstance().getDelivery().post(new ProgressDelivery(callback, written * 1.0f / total));
        }
    }

    static class ProgressDelivery implements Runnable {
        private final Callback callback;
        private final float progress;

        ProgressDelivery(Callback callback, float progress) {
            this.callback = callback;
            this.progress = progress;
        }

        @Override
        public void run() {
            callback.inProgress(progress);
        }
    }
}
