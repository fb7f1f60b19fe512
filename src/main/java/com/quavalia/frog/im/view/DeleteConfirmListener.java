/*
 * Confirm-dialog callback that dismisses the dialog on any button and then starts a
 * DeleteCommentTask for the chosen comment, passing the current user's id.
 */
package com.quavalia.frog.im.view;

import com.quavalia.frog.im.bean.ArticleBean;
import com.quavalia.frog.sns.bean.CommentBean;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

/*
* 删除回复消息确认框处理类
*/
final class DeleteConfirmListener implements DialogCallback {

	private final int position;

	private final int commentIndex;

	private CircleCommentView circleView;

	DeleteConfirmListener(CircleCommentView circleView, int position, int commentIndex) {
		this.circleView = circleView;
		this.position = position;
		this.commentIndex = commentIndex;
	}

	@Override
	public final void onDialogClick(CustomDialog dialog, int which, Object object) {
		dialog.dismiss();
		// The comment id is read from items when the button is clicked, not when the dialog was
		// built.
		CommentBean bean = ((ArticleBean) circleView.items.get(position)).getCommentList().get
				(commentIndex);
		new DeleteCommentTask(circleView, position, commentIndex, bean.getCommentId(), TApplication
				.dataManager.getId());
	}
}
