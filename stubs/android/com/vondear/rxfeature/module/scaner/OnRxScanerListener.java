// Stands in for RxTool's OnRxScanerListener (com.vondear.rxfeature.module.scaner), which no
// registry serves: the result of a QR code scan.
package com.vondear.rxfeature.module.scaner;

import com.google.zxing.Result;

/**
 * Told the outcome of a scan; type names the kind of code.
 */
public interface OnRxScanerListener {
    void onSuccess(String type, Result result);

    void onFail(String type, String message);
}
