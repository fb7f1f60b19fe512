/*
 * Callback interface that receives the new int index after a change.
 */
package com.quavalia.frog.system.interf;

public interface IndexChangeListener {
	public abstract void onIndexChanged(int index);
}
