// Stand-in for okhttputils' request.RequestCall (com.zhy.http.okhttp, not served): written from its callers over the served okhttp.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the request on okhttp's dispatcher. onBefore, then onResponse or onError, then onAfter
 * reach the callback on the main thread; a non-2xx answer is an onError.
 */
public class RequestCall {
    private final OkHttpRequest okHttpRequest;

    public RequestCall(OkHttpRequest okHttpRequest) {
        this.okHttpRequest = okHttpRequest;
    }

    /**
     * A null callback is passed on as given in this stub, unlike okhttputils, which replaces a
     * null callback with a do-nothing default before sending.
     */
    public void execute(Callback callback) {
        Request request = okHttpRequest.generateRequest(callback);
        Handler delivery = OkHttpUtils.getInstance().getDelivery();
        BeforeDelivery before = new BeforeDelivery(callback, request);
        // When execute runs off the main thread, this stub posts onBefore to the main thread,
        // unlike okhttputils, which calls onBefore directly on the caller's thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            before.run();
        } else {
            delivery.post(before);
        }
        Call call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        call.enqueue(new ResponseDispatcher(callback, delivery));
    }

    static class ResponseDispatcher implements okhttp3.Callback {
        private final Callback callback;
        private final Handler delivery;

        ResponseDispatcher(Callback callback, Handler delivery) {
            this.callback = callback;
            this.delivery = delivery;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            delivery.post(new ErrorDelivery(callback, call, e));
        }

        @Override
        public void onResponse(Call call, Response response) {
            try {
                if (call.isCanceled()) {
                    delivery.post(new ErrorDelivery(callback, call, new IOException("Canceled!")));
                } else if (!response.isSuccessful()) {
                    delivery.post(new ErrorDelivery(callback, call,
                            new IOException("request failed, response's code is: " + response.code())));
                } else {
                    Object result = callback.parseNetworkResponse(response);
                    delivery.post(new ResponseDelivery(callback, result));
                }
            } catch (Exception e) {
                delivery.post(new ErrorDelivery(callback, call, e));
            } finally {
                response.close();
            }
        }
    }

    static class BeforeDelivery implements Runnable {
        private final Callback callback;
        private final Request request;

        BeforeDelivery(Callback callback, Request request) {
            this.callback = callback;
            this.request = request;
        }

        @Override
        public void run() {
            callback.onBefore(request);
        }
    }

    static class ResponseDelivery implements Runnable {
        private final Callback callback;
        private final Object result;

        ResponseDelivery(Callback callback, Object result) {
            this.callback = callback;
            this.result = result;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void run() {
            callback.onResponse(result);
            callback.onAfter();
        }
    }

    static class ErrorDelivery implements Runnable {
        private final Callback callback;
        private final Call call;
        private final Exception exception;

        ErrorDelivery(Callback callback, Call call, Exception exception) {
            this.callback = callback;
            this.call = call;
            this.exception = exception;
        }

        @Override
        public void run() {
            callback.onError(call, exception);
            callback.onAfter();
        }
    }
}
