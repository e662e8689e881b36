// Stand-in for the OkGo HTTP library (com.lzy.okgo, not available here): a TRACE request.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class TraceRequest<T> extends Request<T, TraceRequest<T>> {
    public TraceRequest(String url) {
        super(url, "TRACE");
    }
}
