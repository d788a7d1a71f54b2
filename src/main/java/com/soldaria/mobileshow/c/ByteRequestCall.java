/*
 * Builds an HTTP POST whose body is a byte array. The constructor validates the content and fills
 * in a media type. The inherited request flow then calls buildRequestBody and passes its result to
 * buildRequest.
 */
package com.soldaria.mobileshow.c;

import com.zhy.http.okhttp.request.OkHttpRequest;
import com.zhy.http.okhttp.utils.Exceptions;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ByteRequestCall extends OkHttpRequest {
    private byte[] content;
    private MediaType mediaType;
    /**
     * Used whenever no media type is supplied, so the body is always sent with some content type.
     */
    private static MediaType DEFAULT_MEDIA_TYPE = MediaType.parse("application/octet-stream;charset=utf-8");

    public ByteRequestCall(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                           byte[] content, MediaType mediaType) {
        super(url, tag, params, headers);
        this.content = content;
        this.mediaType = mediaType;
        // Null content is reported through Exceptions.illegalArgument before any request body is
        // created from it.
        if (this.content == null) {
            Exceptions.illegalArgument("the content can not be null !");
        }
        if (this.mediaType == null) {
            this.mediaType = DEFAULT_MEDIA_TYPE;
        }
    }

    @Override
    protected RequestBody buildRequestBody() {
        return RequestBody.create(mediaType, content);
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        // Uses the inherited builder, which already holds the URL, tag and headers, and makes the
        // request a POST.
        return builder.post(requestBody).build();
    }
}
