// Stands in for NoHttp's error.URLError (the NoHttp library is served by no registry).
package com.yanzhenjie.nohttp.error;

/**
 * Reported when the URL is malformed.
 */
public class URLError extends Exception {

    public URLError(Throwable cause) {
        super(cause);
    }
}
