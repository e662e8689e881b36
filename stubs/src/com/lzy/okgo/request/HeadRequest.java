// Stand-in for the OkGo HTTP library (com.lzy.okgo, not available here): a HEAD request.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class HeadRequest<T> extends Request<T, HeadRequest<T>> {
    public HeadRequest(String url) {
        super(url, "HEAD");
    }
}
