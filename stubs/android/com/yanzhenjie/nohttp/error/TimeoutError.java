// Stands in for NoHttp's error.TimeoutError (the NoHttp library is served by no registry).
package com.yanzhenjie.nohttp.error;

/**
 * Reported when connecting or reading took longer than the configured timeout.
 */
public class TimeoutError extends Exception {

    public TimeoutError(Throwable cause) {
        super(cause);
    }
}
