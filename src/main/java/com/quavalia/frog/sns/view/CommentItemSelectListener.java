/*
 * Reports the list position of a tapped comment row to the list's selection callback;
 * CommentListView uses it for rows appended by addComment.
 */
package com.quavalia.frog.sns.view;

import android.view.View;

//commentlistview 评论回复子项是点击
final class CommentItemSelectListener implements View.OnClickListener{

	/**
	 * 正常评论点击
	 */
	private CommentListView listView;
	
	CommentItemSelectListener(CommentListView clv){
		this.listView = clv;
	}
	@Override
	public void onClick(View v) {
		// The tag must be present on the tapped view; it is the comment id stored through
		// setItemTag.
		String id = v.getTag().toString();
		int position = -1;//该评论位于评论列表中的位置
		for(int i=0;i<listView.comments.size();i++){
			if(listView.comments.get(i).getCommentId().equals(id)){
				position = i;
				break;
			}
		}
		if(listView.listener!=null) listView.listener.onCommentSelected(position);
	}

}
