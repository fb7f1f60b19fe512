package com.quavalia.frog.sns.activity;

import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.message.MessageDao;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * Puts the locally held posts that are still sending, or failed with this post type, at the top
 * of the walk bar feed.
 */
final class PostRequestTask extends BackgroundWorker {

	private WalkBarActivity activity;
	private final String postType;

	PostRequestTask(WalkBarActivity activity, ExecutorService service, String postType) {
		super(service);
		this.activity = activity;
		this.postType = postType;
	}

	@Override
	protected final void onPrepare() {
	}

	@Override
	protected final Object doInBackground() {
		return new MessageDao().listUnsentMessages(this.postType);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void onResult(Object object) {
		ArrayList<CircleBean> list = (ArrayList<CircleBean>) object;
		if (list.size() > 0) {
			this.activity.circles.addAll(0, list);
		}
		this.activity.adapter.notifyDataSetChanged();
	}
}
