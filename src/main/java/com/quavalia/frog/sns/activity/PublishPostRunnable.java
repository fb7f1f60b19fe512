package com.quavalia.frog.sns.activity;

import android.content.Intent;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.friendcircle.FriendCircleApi;
import com.quavalia.frog.sns.message.MessageDao;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.interf.TApplication;

/**
 * Sends the post with already uploaded image urls, off the UI thread, and reports the outcome.
 */
final class PublishPostRunnable implements Runnable {
	private SendPostActivity activity;
	private final String content;
	private final String imageUrls;

	PublishPostRunnable(SendPostActivity activity, String content, String imageUrls) {
		this.activity = activity;
		this.content = content;
		this.imageUrls = imageUrls;
	}

	@Override
	public final void run() {
		ResponseBean response = send(activity, content, imageUrls);
		reportResult(activity, activity.postBean.getPostsId(), imageUrls, response);
	}

	/**
	 * Sends one post for the current user: with photos flagged "1" when there are image urls,
	 * the picked location and the screen's post type.
	 */
	static ResponseBean send(SendPostActivity activity, String content, String imageUrls) {
		String hasPhotos = g.a(imageUrls) ? "0" : "1";
		return new FriendCircleApi().addFriendCircle(TApplication.dataManager.getId(), content,
				imageUrls, hasPhotos, activity.location, activity.postType);
	}

	/**
	 * Broadcasts the outcome under the local id, which the feeds use to find their copy: on
	 * success the server's id with state "2", otherwise state "0" so the post can be resent.
	 * The local row is dropped once the server has the post, or marked "0" when it failed.
	 */
	static void reportResult(SendPostActivity activity, String localId, String imageUrls,
			ResponseBean response) {
		Intent intent = new Intent();
		intent.putExtra(activity.getString(R.string.key_post_id), localId);
		if (response.isSuccess()) {
			CircleBean sent = (CircleBean) response.getData();
			intent.putExtra(activity.getString(R.string.key_post_id_correct), sent.getPostsId());
			intent.putExtra(activity.getString(R.string.key_send_status), "2");
			MessageDao.deleteFriendMessage(localId);
		} else {
			intent.putExtra(activity.getString(R.string.key_post_id_correct), localId);
			intent.putExtra(activity.getString(R.string.key_send_status), "0");
			MessageDao.updateSendState(localId, "0");
		}
		// A failed post keeps its local pictures, so that it can be sent again.
		intent.putExtra(activity.getString(R.string.key_post_image),
				response.isSuccess() ? imageUrls : activity.postBean.getImages());
		intent.setAction("com.quavalia.frog.activity.circle");
		activity.sendBroadcast(intent);
	}
}
