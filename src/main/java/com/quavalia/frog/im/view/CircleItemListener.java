/*
 * Handles clicks reported by the article list adapter, where voicePlayId is the article index in
 * circleView.items and position is the comment index within that article. Depending on clickType,
 * it asks to delete the user's own comment, opens the input panel to reply or to comment, or
 * starts a PraiseTask. Other click types are ignored. Replying and commenting both record their
 * target in circleView's selectedIndex, replyUserId and replyUserName, which are read when the
 * comment is sent.
 */
package com.quavalia.frog.im.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.base.app.util.AppUtils;
import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.ArticleBean;
import com.quavalia.frog.im.callback.ResultCallback;
import com.quavalia.frog.system.interf.TApplication;

/**
 * 列表事件
 */
final class CircleItemListener implements ResultCallback {

	private CircleCommentView circleView;

	CircleItemListener(CircleCommentView circleView) {
		this.circleView = circleView;
	}

	@Override
	public final void onResult(int clickType, int position, int voicePlayId) {
		switch (clickType) {
			// reply to a comment, or delete one's own comment
			case 4:
				String userId = ((ArticleBean) circleView.items.get(voicePlayId)).getCommentList()
						.get(position).getUserId();
				// If the comment's author id matches the current user's id, a confirm dialog opens
				// instead of the reply panel, and its listener deletes the comment.
				if (userId.equals(TApplication.dataManager.getId())) {
					AppUtils.showConfirmDialog(circleView.context3, circleView.context3.getString
									(R.string.yj_str_tips),
							circleView.context3.getString(R.string.yj_chat_del_reply_message),
							new DeleteConfirmListener(circleView, voicePlayId, position));
				} else {
					circleView.selectedIndex = voicePlayId;
					((ListView) circleView.pullListView.getContentView()).setSelection(voicePlayId + 1);
					circleView.replyUserId = ((ArticleBean) circleView.items.get(voicePlayId))
							.getCommentList()
							.get(position).getUserId();
					circleView.replyUserName = ((ArticleBean) circleView.items.get(voicePlayId))
							.getCommentList().get(position).getNickName();
					String hint = String.format(
							circleView.context3.getString(R.string.yj_contact_reply_comment),
							circleView.replyUserName);
					// Shows the input panel, closes the emoji panel and resets its toggle icon if
					// needed, then focuses the edit box and opens the keyboard.
					circleView.inputPanel.setVisibility(View.VISIBLE);
					if (!g.a(hint)) {
						circleView.inputEdit.setHint(hint);
					}
					if (circleView.faceView.isShown()) {
						circleView.faceView.setVisibility(View.GONE);
						circleView.faceToggleButton.setImageResource(R.drawable.yj_emoji_normal);
					}
					circleView.inputEdit.requestFocus();
					circleView.inputEdit.setFocusable(true);
					circleView.inputEdit.setFocusableInTouchMode(true);
					InputMethodManager imm = (InputMethodManager) circleView.context3.
							getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(circleView.inputEdit, 0);
				}
				break;
			// comment on an article
			case 10:
				circleView.selectedIndex = voicePlayId;
				// Clearing the reply fields makes the next send a comment on the article instead
				// of a reply.
				circleView.replyUserId = "";
				circleView.replyUserName = "";
				String hint = circleView.context3.getString(R.string.yj_comment);
				circleView.inputPanel.setVisibility(View.VISIBLE);
				if (!g.a(hint)) {
					circleView.inputEdit.setHint(hint);
				}
				if (circleView.faceView.isShown()) {
					circleView.faceView.setVisibility(View.GONE);
					circleView.faceToggleButton.setImageResource(R.drawable.yj_emoji_normal);
				}
				circleView.inputEdit.requestFocus();
				circleView.inputEdit.setFocusable(true);
				circleView.inputEdit.setFocusableInTouchMode(true);
				InputMethodManager imm = (InputMethodManager) circleView.context3.
						getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(circleView.inputEdit, 0);
				((ListView) circleView.pullListView.getContentView()).setSelection(circleView.selectedIndex + 1);
				break;
			// praise an article
			case 11:
				// Sends the current user's id and the article's id. PraiseTask adds the local
				// praise entry only if the request succeeds.
				new PraiseTask(circleView, voicePlayId, TApplication.dataManager.getId(),
						((ArticleBean) circleView.items.get(voicePlayId)).getArticleId());
				break;
		}
	}
}
