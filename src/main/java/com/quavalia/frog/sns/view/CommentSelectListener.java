package com.quavalia.frog.sns.view;

public interface CommentSelectListener {
	/**
	 * 评论被选中时回调
	 * @param postion 评论在列表中的位置，找不到时为-1
	 */
	void onCommentSelected(int postion);
}
