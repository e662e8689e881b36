// Stand-in for the OkGo HTTP library (com.lzy.okgo, not available here): a converted body with
// the okhttp3 call that gave it, or the failure.
package com.lzy.okgo.model;

public class Response<T> {
    private T body;
    private okhttp3.Call rawCall;
    private Throwable exception;

    public Response() {
    }

    public Response(T body, okhttp3.Call rawCall, Throwable exception) {
        this.body = body;
        this.rawCall = rawCall;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public okhttp3.Call getRawCall() {
        return rawCall;
    }

    public Throwable getException() {
        return exception;
    }
}
