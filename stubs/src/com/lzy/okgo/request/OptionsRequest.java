// Stand-in for the OkGo HTTP library (com.lzy.okgo, not available here): a OPTIONS request.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

public class OptionsRequest<T> extends BodyRequest<T, OptionsRequest<T>> {
    public OptionsRequest(String url) {
        super(url, "OPTIONS");
    }
}
