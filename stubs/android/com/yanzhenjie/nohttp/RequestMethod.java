// Stands in for NoHttp's RequestMethod (the NoHttp library is served by no registry).
package com.yanzhenjie.nohttp;

/**
 * The HTTP methods the app sends; the name is the method written on the wire.
 */
public enum RequestMethod {
    GET,
    POST
}
