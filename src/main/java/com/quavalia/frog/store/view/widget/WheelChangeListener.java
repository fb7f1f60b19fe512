package com.quavalia.frog.store.view.widget;

/**
 * 滚轮选中项变化的回调
 */
public interface WheelChangeListener {
	/**
	 * index is the item the wheel now shows as selected.
	 */
	void onWheelChanged(WheelView wheel, int index);
}
