/*
 * Sends a praise for one post as the signed-in user, off the UI thread. On success it finds the
 * post in the activity's list by post id, appends a PraiseBean built from the local user's data
 * and refreshes the adapter. On failure it shows the server's info text.
 */
package com.quavalia.frog.sns.activity;

import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.bean.PraiseBean;
import com.quavalia.frog.sns.friendcircle.FriendCircleApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;

/**
 * Praises one post of the album as the signed-in user. On success the praise is added to that
 * post in the list, so the album shows it without a reload.
 */
final class PersonalAlbumPraiseTask extends BackgroundWorker {
	private PersonalAlbumActivity activity;
	private final String postId;

	PersonalAlbumPraiseTask(PersonalAlbumActivity activity, String postId) {
		this.activity = activity;
		this.postId = postId;
	}

	@Override
	protected final void onPrepare() {
	}

	@Override
	protected final Object doInBackground() {
		return FriendCircleApi.praise(TApplication.dataManager.getId(), postId);
	}

	@Override
	protected final void onResult(Object result) {
		ResponseBean response = (ResponseBean) result;
		if (response.isSuccess()) {
			// Only the first post whose id matches gets the praise. If no post matches, for
			// example after a reload, nothing is added but the adapter is still notified.
			for (CircleBean post : activity.posts) {
				if (postId.equals(post.getPostsId())) {
					// The praise is built from the locally stored id, nickname and portrait, not
					// from the response.
					PraiseBean praise = new PraiseBean();
					praise.setMessageId(postId);
					praise.setUserId(TApplication.dataManager.getId());
					praise.setNickName(TApplication.dataManager.getNickname());
					praise.setPortrait(TApplication.dataManager.getPortrait());
					post.getListPraise().add(praise);
					break;
				}
			}
			activity.adapter.notifyDataSetChanged();
		} else {
			AppHelper.showToast(activity, response.getInfo());
		}
	}
}
