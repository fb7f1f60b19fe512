/*
 * Posts text to the friend circle in the background. doInBackground first hands a placeholder post
 * back as the activity result and finishes the activity, then calls addFriendCircle with circleId
 * and the content. onResult then either broadcasts the server's version of the post on the circle
 * action or shows a failure toast.
 */
package com.quavalia.frog.sns.activity;

import android.content.Intent;

import com.quavalia.frog.R;
import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.friendcircle.FriendCircleApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.DateUtils;

final class PostTextTask extends BackgroundWorker {
	private EditPostsTextActivity activity;
	/**
	 * Kept as given, so the success broadcast carries the text that was actually submitted, not
	 * whatever the box holds later.
	 */
	private final String content;
	private final String circleId;

	PostTextTask(EditPostsTextActivity activity, String content,
			String circleId) {
		this.activity = activity;
		this.content = content;
		this.circleId = circleId;
	}

	@Override
	protected void onPrepare() {

	}

	@Override
	protected void onResult(Object result) {
		ResponseBean response = (ResponseBean) result;
		// The broadcast pairs the queue tag under key_post_id, the same tag the placeholder result
		// carried, with the server's id under key_post_id_correct. Send status "2" stands in place
		// of the placeholder's "1".
		if (response.isSuccess()) {
			CircleBean curBean = (CircleBean) response.getData();
			Intent intent = new Intent();
			intent.putExtra(activity.getString(R.string.key_post_image), curBean
					.getImages());
			intent.putExtra(activity.getString(R.string.key_post_id), activity.getString(R.string.queue_tag));
			intent.putExtra(activity.getString(R.string.key_post_id_correct),
					curBean.getPostsId());
			intent.putExtra(activity.getString(R.string.key_send_status), "2");
			intent.putExtra(activity.getString(R.string.post_attr_content), content);
			// The broadcast carries this fixed action name, and only receivers registered for that
			// action get it.
			intent.setAction("com.quavalia.frog.activity.circle");
			activity.sendBroadcast(intent);
		} else {
			AppHelper.showToast(activity, "发送失败");
		}
	}

	@Override
	protected Object doInBackground() {
		// The placeholder post uses the queue tag as its id, has no images, carries the current
		// time and send state "1". It is set as the activity result, and the activity finishes before
		// the network call, so the screen never waits on the request.
		Intent data = new Intent();
		data.putExtra(activity.getString(R.string.key_post_id),
				activity.getString(R.string.queue_tag));
		data.putExtra(activity.getString(R.string.key_text_content),
				activity.contentEdit.getText().toString().trim());
		data.putExtra(activity.getString(R.string.post_audio_path), "");
		data.putExtra(activity.getString(R.string.key_input_time),
				DateUtils.formatMillis(System.currentTimeMillis(),
						"yyyy-MM-dd HH:mm:ss"));
		data.putExtra(activity.getString(R.string.IS_SEND), "1");
		activity.setResult(-1, data);
		activity.finish();
		// The content field is sent, while the placeholder took its text from the edit box at run
		// time.
		return new FriendCircleApi().addFriendCircle(circleId, content, "",
				"0", "", "");
	}
}
