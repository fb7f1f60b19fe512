/*
 * Runs on the thread that FeedScrollListener starts. It fetches page pageIndex of the circle list
 * for TApplication.dataManager's id and the adapter's userTag, then hands the response to the
 * adapter's handler with code 0x1.
 */
package com.quavalia.frog.sns.adapter;

import com.base.app.util.AppUtils;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.sns.friendcircle.FriendCircleApi;

final class LoadMoreTask implements Runnable {
	private FeedScrollListener listener;

	LoadMoreTask(FeedScrollListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		FriendCircleApi api = new FriendCircleApi();
		ResponseBean response = api.requestCircleList(
				TApplication.dataManager.getId(), listener.adapter.pageIndex + "",
				listener.adapter.userTag);
		AppUtils.sendMessage(listener.adapter.handler, 0x1, response);
	}
}
