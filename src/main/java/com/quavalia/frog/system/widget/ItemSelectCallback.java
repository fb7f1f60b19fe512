package com.quavalia.frog.system.widget;

/**
 * Item选中回调接口
 *
 */
public interface ItemSelectCallback {
	/**
	 * Item选中
	 *
	 * @param text Item名称
	 * @param index 位置
	 */
	void onItemSelected(String text, int index);
}
