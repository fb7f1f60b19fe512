/*
 * Callback contract: success, or failure with its exception, then finish.
 */
package com.quavalia.frog.im.callback;

public interface Callback {
    public void onSuccess();
    public void onFailure(Exception exception);
    public void onFinish();

}
