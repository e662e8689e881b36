// Stand-in for the OkGo HTTP library (com.lzy.okgo, not available here): the body written to
// destFileDir/destFileName.
package com.lzy.okgo.callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    /**
     * Writes the body without calling downloadProgress, unlike OkGo, whose file conversion reports
     * download progress as it writes.
     */
    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File file = new File(destFileDir, destFileName);
        file.getParentFile().mkdirs();
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        response.close();
        return file;
    }
}
