// Stands in for NoHttp's error.NetworkError (the NoHttp library is served by no registry).
package com.yanzhenjie.nohttp.error;

/**
 * Reported when the connection failed or broke off (refused, reset, other I/O).
 */
public class NetworkError extends Exception {

    public NetworkError(Throwable cause) {
        super(cause);
    }
}
