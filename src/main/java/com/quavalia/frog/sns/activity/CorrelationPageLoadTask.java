/*
 * Loads one page of correlated messages for CorrelationMessageActivity through BackgroundWorker on
 * the given executor. doInBackground reads the activity's page and source. onResult removes the
 * loading overlay, replaces or appends the rows, and advances page only when the list grew and
 * holds at least 10 rows.
 */
package com.quavalia.frog.sns.activity;

import android.app.Activity;

import com.quavalia.frog.sns.bean.UserInfoBean;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

final class CorrelationPageLoadTask extends BackgroundWorker {
	private CorrelationMessageActivity activity;

	CorrelationPageLoadTask(CorrelationMessageActivity activity,
			ExecutorService executor) {
		super(executor);
		this.activity = activity;
	}

	@Override
	protected final void onPrepare() {
	}

	@Override
	protected final Object doInBackground() {
		return activity.dataSource.loadCorrelations(activity.page,
				activity.source);
	}

	@Override
	protected final void onResult(Object result) {
		// Removed on every result, so the overlay is gone after the first one.
		activity.container.removeView(activity.emptyView);

		if (activity.page == 0) {
			activity.messages.clear();
		}
		activity.previousCount = activity.messages.size();
		activity.messages.addAll((ArrayList<UserInfoBean>) result);
		// For example, if page 0 returns 10 rows, the count goes from 0 to 10, so page becomes 1.
		// If it returns 4 rows, the refresh ends instead, and a later page that adds nothing also
		// ends it. The check uses the total count, so once 10 rows are held, any page that adds at
		// least one row advances page.
		if (activity.previousCount != activity.messages.size()
				&& activity.messages.size() >= Integer.valueOf("10")) {
			activity.page++;
		} else {
			activity.listView.onRefreshComplete();
		}
		activity.adapter.notifyDataSetChanged();
		activity.listView.cancelRefresh();
		// Opened with source "1" and nothing found: return to the caller
		if ("1".equals(activity.source) && activity.messages.size() == 0) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
