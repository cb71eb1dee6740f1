// Stands in for NoHttp's error.UnKnownHostError (the NoHttp library is served by no registry).
package com.yanzhenjie.nohttp.error;

/**
 * Reported when the host name could not be resolved.
 */
public class UnKnownHostError extends Exception {

    public UnKnownHostError(Throwable cause) {
        super(cause);
    }
}
