// Stand-in for okhttputils' callback.Callback (com.zhy.http.okhttp, not served): written from its callers over the served okhttp.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * parseNetworkResponse runs on okhttp's thread; every other method runs on the main thread.
 */
public abstract class Callback<T> {
    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    /**
     * Upload progress from 0 to 1.
     */
    public void inProgress(float progress) {
    }

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
