// Stand-in for okhttputils' request.OkHttpRequest (com.zhy.http.okhttp, not served): written from its callers over the served okhttp.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One request: the constructor puts url, tag and headers on the okhttp builder; the subclass gives
 * the body and the method.
 */
public abstract class OkHttpRequest {
    protected Map<String, String> params;
    protected Request.Builder builder = new Request.Builder();

    protected OkHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers) {
        this.params = params;
        builder.url(url).tag(tag);
        if (headers != null) {
            builder.headers(Headers.of(headers));
        }
    }

    protected abstract RequestBody buildRequestBody();

    protected abstract Request buildRequest(RequestBody requestBody);

    /**
     * Lets a request report upload progress to the callback; the body is sent as it is by default.
     */
    protected RequestBody wrapRequestBody(RequestBody requestBody, Callback callback) {
        return requestBody;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    Request generateRequest(Callback callback) {
        return buildRequest(wrapRequestBody(buildRequestBody(), callback));
    }
}
