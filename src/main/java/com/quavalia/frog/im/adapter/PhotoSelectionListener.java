/*
 * Callback told the grid position whose photo selection was just toggled.
 */
package com.quavalia.frog.im.adapter;

public interface PhotoSelectionListener {
	public void onItemToggled(int position);
}
