// Stand-in for okhttputils' request.PostFormRequest (com.zhy.http.okhttp, not served): written from its callers over the served okhttp.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Posts the params as a urlencoded form, or as multipart/form-data parts together with the files.
 * The upload progress goes to the callback's inProgress(float).
 */
public class PostFormRequest extends OkHttpRequest {
    private List<PostFormBuilder.FileInput> files;

    public PostFormRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                           List<PostFormBuilder.FileInput> files) {
        super(url, tag, params, headers);
        this.files = files;
    }

    @Override
    protected RequestBody buildRequestBody() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        for (PostFormBuilder.FileInput input : files) {
            RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(input.filename)), input.file);
            multipart.addFormDataPart(input.key, input.filename, fileBody);
        }
        return multipart.build();
    }

    @Override
    protected RequestBody wrapRequestBody(RequestBody requestBody, Callback callback) {
        // This stub wraps the body even when callback is null, while okhttputils hands the body
        // back unwrapped in that case.
        return new CountingRequestBody(requestBody, callback);
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        return builder.post(requestBody).build();
    }

    private static String guessMimeType(String filename) {
        String type = URLConnection.getFileNameMap().getContentTypeFor(filename);
        if (type == null) {
            type = "application/octet-stream";
        }
        return type;
    }
}
