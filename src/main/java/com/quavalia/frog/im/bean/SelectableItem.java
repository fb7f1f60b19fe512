/*
 * Pairs a display title with a selected flag, which starts false and changes only through
 * setSelected; the pair is Serializable.
 */
package com.quavalia.frog.im.bean;

import java.io.Serializable;

public final class SelectableItem implements Serializable {
	private String title;
	private boolean isSelected;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public boolean isSelected() {
		return this.isSelected;
	}
}
