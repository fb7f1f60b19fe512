/*
 * Sends a comment when the keyboard's send action fires on the circle screen. It acts only for the
 * post at activity.selectedPosition, and only if that post's isSend flag is "2" and the trimmed
 * input is not blank. It then passes the current user's id, the post id and the activity's reply
 * target to CircleActivity.sendComment and resets the input. Returning true consumes the send
 * action; false leaves it to the default handling.
 */
package com.quavalia.frog.sns.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.interf.TApplication;

final class CommentEditorActionListener implements
		TextView.OnEditorActionListener {
	private CircleActivity activity;

	CommentEditorActionListener(CircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean ret = false;
		if (actionId == EditorInfo.IME_ACTION_SEND) {
			// selectedPosition must index into activity.messages, or get throws.
			if (((CircleBean) activity.messages.get(activity.selectedPosition))
					.getIsSend().equals("2")) {

				String content = activity.inputEdit.getText().toString().trim();
				// Whitespace-only input trims to empty, so "   " shows the toast and sends
				// nothing.
				if (TextUtils.isEmpty(content)) {
					AppHelper.showToast(activity, activity.getString(R.string.tip_empty_content));
					return false;
				}

				final String postsId = ((CircleBean) activity.messages.get(
						activity.selectedPosition)).getPostsId();

				CircleActivity.sendComment(activity, activity.selectedPosition,
						TApplication.dataManager.getId(), postsId, content,
						activity.replyToId, activity.replyToName);

				activity.resetInput();

				ret = true;

			} else {
				ret = false;
			}
		}

		return ret;
	}
}
