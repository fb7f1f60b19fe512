/*
 * Loads a page of circle messages in the background, chosen by the activity's retryCount. It then
 * replaces the activity's list with that page, notifies the adapter, calls CircleActivity.refresh
 * and finally saves the messages through CircleSaveRunnable.
 */
package com.quavalia.frog.sns.activity;

import com.base.app.util.AppUtils;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.message.MessageDao;
import com.quavalia.frog.system.image.BackgroundWorker;

final class CircleLoadTask extends BackgroundWorker {

	private CircleActivity activity;

	CircleLoadTask(CircleActivity activity, ExecutorService service) {
		super(service);
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground() {
		return new MessageDao().listMessagesByPage(this.activity.retryCount);
	}

	@Override
	protected final void onResult(Object object) {
		final ArrayList<CircleBean> list = (ArrayList<CircleBean>) object;
		// Clearing before addAll makes this a full replacement, not an append as in
		// CircleLoadMoreTask.
		this.activity.messages.clear();
		this.activity.messages.addAll(list);
		this.activity.adapter.notifyDataSetChanged();
		CircleActivity.refresh(this.activity);
		AppUtils.execute(new CircleSaveRunnable(this.activity));
	}

	@Override
	protected final void onPrepare() {}

}
