// Stands in for RxTool's OnSuccessAndErrorListener (com.vondear.rxtool.interfaces), which no
// registry serves.
package com.vondear.rxtool.interfaces;

/**
 * Outcome of an operation (a payment): a result on success, a message on error.
 */
public interface OnSuccessAndErrorListener {
    void onSuccess(String s);

    void onError(String s);
}
