/*
 * BackgroundWorker that sends a like for one post through the adapter's shared FriendCircleApi and
 * updates that post in place when the response arrives.
 */
package com.quavalia.frog.sns.adapter;

import java.util.List;

import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.bean.PraiseBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;

/**
 * Likes item's post. On success the returned PraiseBean is added to item's
 * praise list.
 */
final class LikeTask extends BackgroundWorker {
	private final CircleBean item;
	private FriendListAdapter adapter;

	LikeTask(FriendListAdapter adapter, CircleBean item) {
		this.adapter = adapter;
		this.item=item;
	}

	@Override
	protected void onPrepare() {
	}

	@Override
	protected void onResult(Object result) {
		ResponseBean reponseBean = (ResponseBean) result;
		boolean success=reponseBean.isSuccess();
		if (success) {
			// The new praise is appended to the post's own praise list, which must be non-null,
			// and the adapter refresh redraws the row.
			PraiseBean praise = (PraiseBean) reponseBean.getData();
			List<PraiseBean> praiseList = item
					.getListPraise();
			praiseList.add(praise);
			adapter.notifyDataSetChanged();
		} else {
			// On failure the server's info text is shown as a toast and the list is left
			// unchanged.
			AppHelper.showToast(adapter.context, reponseBean.getInfo());
		}
	}

	@Override
	protected Object doInBackground() {
		// TApplication.dataManager must be non-null here.
		return adapter.dataService.praise(TApplication.dataManager.getId(), item.getPostsId());
	}
}
