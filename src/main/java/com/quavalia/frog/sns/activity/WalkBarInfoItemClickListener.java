/*
 * Tapping a comment row makes that comment's author the reply target, unless the comment is the
 * user's own, in which case a toast is shown instead.
 */
package com.quavalia.frog.sns.activity;

import android.view.View;
import android.widget.AdapterView;

import com.quavalia.frog.R;
import com.quavalia.frog.sns.bean.CommentBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.interf.TApplication;

final class WalkBarInfoItemClickListener implements AdapterView.OnItemClickListener {

	private WalkBarInfoActivity activity;

	WalkBarInfoItemClickListener(WalkBarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is skipped and the others map to commentList index position - 1, because the
		// list has one row ahead of the comments; for example, position 3 selects the third
		// comment.
		if (position > 0) {
			if (((CommentBean) this.activity.commentList.get(position - 1)).getUserId().equals(TApplication.dataManager.getId())) {
				AppHelper.showToast(activity, activity.getString(R.string.public_cannot_reply_yourself));
			} else {
				activity.replyName = ((CommentBean) this.activity.commentList.get(position - 1)).getNickName();
				activity.replyId = ((CommentBean) this.activity.commentList.get(position - 1)).getUserId();
				activity.showInputMethod();
				// The hint shows the reply name through the comment_show_reply_user_name format
				// string.
				activity.inputEdit.setHint(String.format(activity.getString(R.string.comment_show_reply_user_name), activity.replyName));
			}
		}
	}
}
