// Stand-in for okhttputils' builder.GetBuilder (com.zhy.http.okhttp, not served): written from its callers over the served okhttp.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.GetRequest;
import com.zhy.http.okhttp.request.RequestCall;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    public RequestCall build() {
        return new GetRequest(url, tag, params, headers).build();
    }
}
