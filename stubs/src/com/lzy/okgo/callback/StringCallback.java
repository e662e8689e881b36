// Stand-in for the OkGo HTTP library (com.lzy.okgo, not available here): the body as text.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.StringConvert;

public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        String text = new StringConvert().convertResponse(response);
        response.close();
        return text;
    }
}
