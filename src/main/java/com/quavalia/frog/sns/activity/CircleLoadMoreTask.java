/*
 * Reads the unsent messages of one circle from MessageDao on the given executor and, when the
 * result arrives, places them at the front of the activity's message list before refreshing the
 * adapter.
 */
package com.quavalia.frog.sns.activity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.message.MessageDao;
import com.quavalia.frog.system.image.BackgroundWorker;

final class CircleLoadMoreTask extends BackgroundWorker{
	
	private CircleActivity activity;
	
	private final String circleId;

	CircleLoadMoreTask(CircleActivity activity, ExecutorService service, String circleId) {
		super(service);
		this.activity = activity;
		this.circleId = circleId;
	}

	@Override
	protected final void onResult(Object object) {
		final ArrayList<CircleBean> list = (ArrayList<CircleBean>)object;
		if(list.size() > 0){
			// Inserting at index 0 keeps unsent messages above the loaded ones; an empty result
			// leaves the list unchanged, but the adapter is still notified.
			this.activity.messages.addAll(0, list);
		}
		this.activity.adapter.notifyDataSetChanged();
	}

	@Override
	protected final Object doInBackground() {
		return new MessageDao().listUnsentMessages(this.circleId);
	}

	@Override
	protected final void onPrepare() {}
	
}
