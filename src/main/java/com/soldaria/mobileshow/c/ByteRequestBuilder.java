/*
 * Collects a URL, tag, params, headers and a raw byte body, then turns them into a call that posts
 * those bytes.
 */
package com.soldaria.mobileshow.c;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;

public class ByteRequestBuilder extends OkHttpRequestBuilder<ByteRequestBuilder> {
    private byte[] content;
    private MediaType mediaType;

    public ByteRequestBuilder content(byte[] content) {
        this.content = content;
        return this;
    }

    @Override
    public RequestCall build() {
        // The builder's inherited url, tag, params and headers are handed to ByteRequestCall,
        // which validates the content and builds the POST.
        return new ByteRequestCall(url, tag, params, headers, content, mediaType).build();
    }

}
