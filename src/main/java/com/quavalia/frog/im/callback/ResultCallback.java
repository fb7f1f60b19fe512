/*
 * Single-method callback that delivers a result together with a response code and a request code.
 */
package com.quavalia.frog.im.callback;

public interface ResultCallback {
	public void onResult(int result, int responseCode, int requestCode);
}
