package com.quavalia.frog.store.view.widget.adapter;

import android.content.Context;

/**
 * 以数组为数据的滚轮适配器，每项显示其 toString 文字。
 */
public class ArrayWheelAdapter<T> {
	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	public final int getItemsCount() {
		return items == null ? 0 : items.length;
	}

	/**
	 * The text of the item at index, or null when index is outside the items. A null item shows
	 * as an empty string.
	 */
	public final String getItemText(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		T item = items[index];
		return item == null ? "" : item.toString();
	}
}
