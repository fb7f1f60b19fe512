/*
 * Callback interface whose single argument-free method signals that something has finished.
 */
package com.quavalia.frog.system.interf;

public interface FinishListener {
    public abstract void onFinish();
}
