// Stand-in for the OkGo HTTP library (com.lzy.okgo, not available here): a converted body with
// the okhttp3 call that gave it. A failed call throws instead, so no response carries an exception.
package com.lzy.okgo.model;

public class Response<T> {
    private T body;
    private okhttp3.Call rawCall;

    public Response(T body, okhttp3.Call rawCall) {
        this.body = body;
        this.rawCall = rawCall;
    }

    public T body() {
        return body;
    }

    public okhttp3.Call getRawCall() {
        return rawCall;
    }

    /**
     * Always null in this stub, unlike OkGo error responses.
     */
    public Throwable getException() {
        return null;
    }
}
