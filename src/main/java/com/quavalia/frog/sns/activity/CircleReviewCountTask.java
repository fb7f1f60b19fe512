/*
 * Counts unread type-"0" messages in the background. On the result it stores the count in the
 * activity's scrollIndex, then either shows the correlation header with the circle's city and the
 * count, or removes the header and clears the header-added flag.
 */
package com.quavalia.frog.sns.activity;

import android.widget.ListView;

import java.util.concurrent.ExecutorService;

import com.quavalia.frog.sns.bean.UserInfoBean;
import com.quavalia.frog.sns.message.MessageDao;
import com.quavalia.frog.system.image.BackgroundWorker;

final class CircleReviewCountTask extends BackgroundWorker{
	
	private CircleActivity activity;
	
	private final UserInfoBean circle;

	CircleReviewCountTask(CircleActivity activity, ExecutorService service, UserInfoBean circle) {
		super(service);
		this.activity = activity;
		this.circle = circle;
	}

	@Override
	protected final void onResult(Object object) {
		this.activity.scrollIndex = (Integer)object;
		// A count of 0 or less removes the header; for example, 3 unread shows the header with
		// "3".
		if(this.activity.scrollIndex > 0){
			this.activity.showCorrelationHeader(this.circle.getCity(), String.valueOf(this.activity.scrollIndex));//x条
		}else{
			((ListView)this.activity.listView.getContentView()).removeHeaderView(this.activity.correlationHeader);
			CircleActivity.clearHeaderAdded(this.activity, false);
		}
	}

	@Override
	protected final Object doInBackground() {
		return new MessageDao().countUnread("0");
	}

	@Override
	protected final void onPrepare() {}
	
}
