/*
 * Background worker that posts a comment on one article of a CircleCommentView and folds the
 * server's reply into the view. doInBackground sends the text and the view's reply target through
 * requestManager.addGroupComment. On success, onResult appends the returned CommentBean to the
 * article at index, refreshes the adapter and clears the input.
 */
package com.quavalia.frog.im.view;

import com.quavalia.frog.im.bean.ArticleBean;
import com.quavalia.frog.sns.bean.CommentBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;

final class CommentTask extends BackgroundWorker {

	private CircleCommentView chatView;
	/**
	 * Position of the commented article in chatView.items; it must still point to the same item
	 * when the result arrives.
	 */
	private final int index;
	private final String jid;
	private final String userNo;
	private final String content;

	CommentTask(CircleCommentView paramChatView, int paramInt,
			String paramString, String userNo, String paramString2) {
		this.chatView = paramChatView;
		this.index = paramInt;
		this.jid = paramString;
		this.userNo = userNo;
		this.content = paramString2;
	}

	@Override
	protected final void onPrepare() {
	}

	@Override
	protected final void onResult(Object paramObject) {
		ResponseBean respond = (ResponseBean)paramObject;

		if (respond.isSuccess()) {
			CommentBean bean = (CommentBean) respond.getData();
			((ArticleBean) this.chatView.items.get(this.index)).getCommentList().add(bean);
			this.chatView.adapter.notifyDataSetChanged();
			this.chatView.clearInput();
		} else {
			// On failure the input panel is closed and the server info is shown.
			this.chatView.hideInputPanel();
			AppHelper.showToast(this.chatView.context3,
					respond.getInfo());
		}
	}

	@Override
	protected final Object doInBackground() {
		// replyUserId and replyUserName are read from the view when this method runs, not when the
		// task is built.
		return this.chatView.requestManager
				.addGroupComment(this.jid, this.userNo, this.content, this.chatView.replyUserId,
						this.chatView.replyUserName);
	}
}
