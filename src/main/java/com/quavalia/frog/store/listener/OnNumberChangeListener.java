/*
 * Callback interface through which a number control reports its new integer value.
 */
package com.quavalia.frog.store.listener;

public interface OnNumberChangeListener {

	/**
	 * 调用数值改变监听器
	 * 
	 * @param value
	 */
	public void onNumberChanged(int value);
}
