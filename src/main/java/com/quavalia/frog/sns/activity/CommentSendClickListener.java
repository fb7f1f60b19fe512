/*
 * Button counterpart of the keyboard send action. For the selected post whose isSend is "2", it
 * sends the trimmed input through CircleActivity.sendComment, addressed to the activity's current
 * reply target, and then resets the input. Blank input only shows a toast, and any other isSend
 * value makes the click do nothing.
 */
package com.quavalia.frog.sns.activity;

import android.text.TextUtils;
import android.view.View;

import com.quavalia.frog.R;
import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.interf.TApplication;

final class CommentSendClickListener implements View.OnClickListener {
	private CircleActivity activity;

	CommentSendClickListener(CircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// selectedPosition must index into activity.messages, or get throws.
		if (((CircleBean) activity.messages.get(activity.selectedPosition))
				.getIsSend().equals("2")) {

			String content = activity.inputEdit.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				AppHelper.showToast(activity, activity.getString(R.string.tip_empty_content));
				return;
			}

			final String postsId = ((CircleBean) activity.messages.get(
					activity.selectedPosition)).getPostsId();

			CircleActivity.sendComment(activity, activity.selectedPosition,
					TApplication.dataManager.getId(), postsId, content,
					activity.replyToId, activity.replyToName);

			activity.resetInput();
		}
	}// onClick() end
}
