// Stand-in for the OkGo HTTP library (com.lzy.okgo, not available here): a PATCH request.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

public class PatchRequest<T> extends BodyRequest<T, PatchRequest<T>> {
    public PatchRequest(String url) {
        super(url, "PATCH");
    }
}
