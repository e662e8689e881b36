// Stand-in for the OkGo HTTP library (com.lzy.okgo, not available here).
package com.lzy.okgo.convert;

public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
