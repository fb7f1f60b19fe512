/*
 * Send button for the comment input of a CircleCommentView. Blank text is rejected with a toast.
 * Otherwise it passes the selected article's id, the current user number and the trimmed text to
 * sendComment, then hides the input panel.
 */
package com.quavalia.frog.im.view;

import android.text.TextUtils;
import android.view.View;

import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.ArticleBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.interf.TApplication;

final class SendClickListener implements View.OnClickListener {
	private CircleCommentView chatView;

	SendClickListener(CircleCommentView paramChatView) {
		this.chatView = paramChatView;
	}

	@Override
	public final void onClick(View paramView) {
		String str = this.chatView.inputEdit.getText().toString().trim();
		
		if (TextUtils.isEmpty(str)) {
			AppHelper.showToast(this.chatView.context3,
					this.chatView.context3.getString(R.string.message_not_null));
		} else {
			// selectedIndex must be a valid position in items that points at the article being
			// commented on; it is also passed to sendComment as the position.
			String articleId = ((ArticleBean) this.chatView.items.get(this.chatView.selectedIndex)).getArticleId();
			this.chatView.sendComment(this.chatView.selectedIndex, TApplication.dataManager.getUserNo(),
					articleId,
					str);
			this.chatView.hideInputPanel();
		}
	}
}
