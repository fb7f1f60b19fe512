package com.quavalia.frog.im.adapter;

/**
 * 图片列表中某一项被点了删除
 */
public interface OnItemRemoveListener {

	/**
	 * @param position 被删除项的位置
	 */
	void onItemRemove(int position);
}
