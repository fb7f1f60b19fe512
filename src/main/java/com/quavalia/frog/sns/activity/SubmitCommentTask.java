/*
 * Sends a like for a post through FriendCircleApi. On success, it adds a PraiseBean for the
 * current user to the photo's post and redraws, so the heart turns red without a reload. On
 * failure, it shows the response's info text as a toast.
 */
package com.quavalia.frog.sns.activity;

import com.quavalia.frog.sns.bean.PraiseBean;
import com.quavalia.frog.sns.friendcircle.FriendCircleApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;

final class SubmitCommentTask extends BackgroundWorker {
	private DetailsBrowseActivity activity;
	/**
	 * Captured when the button is tapped, so paging during the request does not change which photo
	 * gets updated.
	 */
	private final int position;
	private final String userId, postId;
	
	SubmitCommentTask(DetailsBrowseActivity activity, int position,
			String userId, String postsId) {
		super();
		this.activity = activity;
		this.position = position;
		this.userId = userId;
		this.postId = postsId;
	}

	@Override
    protected final void onPrepare() {  }

	@Override
	protected final Object doInBackground() {
		FriendCircleApi api = new FriendCircleApi();
		return api.praise(userId, postId);
	}

	@Override
	protected final void onResult(Object result) {
		ResponseBean response = (ResponseBean) result;
		if (response.isSuccess()) {
			PraiseBean praiseBean = new PraiseBean();
			praiseBean.setUserId(TApplication.dataManager.getId());
			praiseBean.setNickName(TApplication.dataManager.getNickname());
			praiseBean.setPortrait(TApplication.dataManager.getPortrait());
			// The shared photos list may have changed during the request. For example, position 3
			// with only 2 photos skips the local update.
			if (activity.photos.size() > 0 && position < activity.photos.size())
			{
				// Items built by openPostDetails all hold the same post bean, so the added praise
				// shows on every image of that post.
				activity.photos.get(position).getBean().getListPraise()
				.add(praiseBean);
				activity.showPhotoInfo(position);
			}
		} else {
			AppHelper.showToast(activity, response.getInfo());
		}
	}
}
