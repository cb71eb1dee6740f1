// Stands in for NoHttp's download.DownloadListener (the NoHttp library is served by no registry).
package com.yanzhenjie.nohttp.download;

/**
 * Callbacks of a file download; the app only handles the error.
 */
public interface DownloadListener {

    void onDownloadError(int what, Exception exception);
}
