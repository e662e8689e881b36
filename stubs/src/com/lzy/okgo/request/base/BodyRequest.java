// Stand-in for the OkGo HTTP library (com.lzy.okgo, not available here): a request with a body.
// The last of upString, upJson, upBytes and upFile is sent; else the params go as a form, or as
// multipart/form-data with isMultipart(true). isSpliceUrl(true) also puts them in the query.
package com.lzy.okgo.request.base;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");
    private RequestBody upload;
    private boolean multipart;
    private boolean spliceUrl;

    protected BodyRequest(String url, String method) {
        super(url, method);
    }

    public R upString(String text) {
        upload = RequestBody.create(MediaType.get("text/plain;charset=utf-8"), text);
        return self();
    }

    public R upJson(String json) {
        upload = RequestBody.create(MediaType.get("application/json;charset=utf-8"), json);
        return self();
    }

    public R upBytes(byte[] bytes) {
        upload = RequestBody.create(OCTET_STREAM, bytes);
        return self();
    }

    public R upFile(File file) {
        upload = RequestBody.create(OCTET_STREAM, file);
        return self();
    }

    public R isMultipart(boolean multipart) {
        this.multipart = multipart;
        return self();
    }

    public R isSpliceUrl(boolean spliceUrl) {
        this.spliceUrl = spliceUrl;
        return self();
    }

    @Override
    protected boolean paramsInQuery() {
        return spliceUrl;
    }

    @Override
    protected RequestBody body() {
        if (upload != null) {
            return upload;
        }
        // A multipart body needs at least one part.
        if (multipart && !params.values.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            params.forEach(builder::addFormDataPart);
            return builder.build();
        }
        FormBody.Builder builder = new FormBody.Builder();
        params.forEach(builder::add);
        return builder.build();
    }
}
