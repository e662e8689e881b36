// Stand-in for the OkGo HTTP library (com.lzy.okgo, not available here): the body as a Bitmap.
package com.lzy.okgo.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public abstract class BitmapCallback extends AbsCallback<Bitmap> {
    @Override
    public Bitmap convertResponse(okhttp3.Response response) throws Throwable {
        byte[] data = response.body() == null ? new byte[0] : response.body().bytes();
        response.close();
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
