package com.quavalia.frog.sns.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.quavalia.frog.R;
import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.system.database.AppHelper;

/**
 * Sends the post. A local copy in state "1" is saved and handed back as the result, so the feed
 * shows it at once; the images are uploaded and the post is sent in the background after the
 * screen closes, and the outcome is broadcast to the feed.
 */
final class SubmitPostListener implements View.OnClickListener {
	private SendPostActivity activity;

	SubmitPostListener(SendPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String content = activity.contentEdit.getText().toString().trim();
		// The placeholder tile is always in selectedList, so more than one entry means at least
		// one image. A post needs text or an image.
		boolean hasImages = activity.selectedList.size() > 1;
		if (TextUtils.isEmpty(content) && !hasImages) {
			AppHelper.showToast(activity, activity.getString(R.string.tip_empty_content));
			return;
		}
		activity.titleView.hideKeyboard(false);
		CircleBean bean = SendPostActivity.createPostBean(activity, content);
		activity.postBean = bean;
		SendPostActivity.savePost(activity, bean);

		Intent data = new Intent();
		data.putExtra(activity.getString(R.string.MessageBean), bean);
		activity.setResult(Activity.RESULT_OK, data);

		// Posts with images upload them first. Either way the post is sent, and its result
		// written, after the save on the same thread.
		if (hasImages) {
			SendPostActivity.uploadPost(activity, content);
		} else {
			SendPostActivity.publishPost(activity, content, "");
		}
		activity.finish();
	}
}
