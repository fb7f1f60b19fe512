// Part of the QR scanner (com.quavalia.util.quickmark): receives the text of a decoded code.
package com.quavalia.util.quickmark.callback;

public interface OnScanResultListener {

    /**
     * Called on the main thread with the text of the first code the scanner decodes.
     */
    void onScanResult(String result);
}
