/*
 * Deletes one comment on the server and, if that succeeds, removes it from the local list.
 * doInBackground sends the comment id and the commenting user's id with the delGroupCircleComment
 * action. onResult either removes the comment at commentIndex from the article at position and
 * refreshes the adapter, or shows the server's message as a toast.
 */
package com.quavalia.frog.im.view;

import com.base.app.util.AppUtils;
import com.quavalia.frog.im.bean.ArticleBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.HashMap;

/*
* 删除留言
*/
final class DeleteCommentTask extends BackgroundWorker {

	private final int position;

	private final int commentIndex;

	private final String commentId;

	private final String commentUserId;

	private CircleCommentView circleView;

	DeleteCommentTask(CircleCommentView circleView, int position, int commentIndex, String
			commentId, String commentUserId) {
		this.circleView = circleView;
		this.position = position;
		this.commentIndex = commentIndex;
		this.commentId = commentId;
		this.commentUserId = commentUserId;
	}

	@Override
	protected final void onPrepare() {
	}

	@Override
	protected final void onResult(Object object) {
		ResponseBean response = (ResponseBean) object;
		if (response.isSuccess()) {
			// refresh the comment list
			((ArticleBean) circleView.items.get(position)).getCommentList().remove(commentIndex);
			circleView.adapter.notifyDataSetChanged();
		} else {
			AppHelper.showToast(circleView.context3, response.getInfo());
		}
	}

	@Override
	protected final Object doInBackground() {
		HashMap<String, String> params = AppUtils.createParams("roomAction.delGroupCircleComment");
		params.put("n_comment_id", commentId);
		params.put("n_commentuser_id", commentUserId);
		return AppUtils.request(params);
	}
}
