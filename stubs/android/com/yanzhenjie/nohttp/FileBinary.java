// Stands in for NoHttp's FileBinary (the NoHttp library is served by no registry).
package com.yanzhenjie.nohttp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

/**
 * A local file sent as a multipart part; the Content-Type is guessed from the file name.
 */
public class FileBinary implements Binary {
    /**
     * Transient so that Gson (CallServer logs the parameters) writes the name only.
     */
    private final transient File mFile;
    private final String mFileName;

    public FileBinary(File file) {
        this.mFile = file;
        this.mFileName = file.getName();
    }

    @Override
    public String getFileName() {
        return mFileName;
    }

    @Override
    public String getMimeType() {
        String mimeType = URLConnection.guessContentTypeFromName(mFileName);
        return mimeType == null ? "application/octet-stream" : mimeType;
    }

    @Override
    public void onWriteBinary(OutputStream outputStream) throws IOException {
        try (InputStream inputStream = new FileInputStream(mFile)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
        }
    }
}
