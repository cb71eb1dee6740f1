// Stands in for NoHttp's Binary (the NoHttp library is served by no registry).
package com.yanzhenjie.nohttp;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A file part of a multipart/form-data request.
 */
public interface Binary {

    /**
     * The file name sent in the part's Content-Disposition.
     */
    String getFileName();

    /**
     * The part's Content-Type.
     */
    String getMimeType();

    /**
     * Writes the part's bytes.
     */
    void onWriteBinary(OutputStream outputStream) throws IOException;
}
