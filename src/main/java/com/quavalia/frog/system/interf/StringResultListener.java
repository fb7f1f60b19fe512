/*
 * Callback with two outcomes: onResult carries a String, and onEmpty is for no result.
 */
package com.quavalia.frog.system.interf;

public interface StringResultListener {
    public abstract void onEmpty();

    /**
     * @param result - 传递过来的结果
     */
    public abstract void onResult(String result);
}
