// Stand-in for the OkGo HTTP library (com.lzy.okgo, not available here): the progress of a
// transfer, with the request it belongs to.
package com.lzy.okgo.model;

import com.lzy.okgo.request.base.Request;

public class Progress {
    public Request<?, ? extends Request> request;
}
