// Stand-in for the OkGo HTTP library (com.lzy.okgo, not available here): a call that runs on the
// calling thread.
package com.lzy.okgo.adapter;

import com.lzy.okgo.model.Response;

public interface Call<T> {
    Response<T> execute() throws Exception;
}
