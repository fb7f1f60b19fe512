/*
 * Loads one page of reviews for ActivitiesReviewListView and writes the outcome into its shared
 * fields. Success appends rows, clearing them first on page 1, and advances page. The
 * isStatus60039 case shows a retryable error row only while nothing is loaded; any other failure
 * shows the empty panel on page 1 or a toast later.
 */
package com.quavalia.frog.activities.chatroom;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.ActivitiesBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;

/** 加载点评列表任务 */
final class ActivitiesReviewLoadTask extends BackgroundWorker {
	final ActivitiesReviewListView outer;

	ActivitiesReviewLoadTask(ActivitiesReviewListView outer) {
		this.outer = outer;
	}

	@Override
	protected void onPrepare() {

	}

	@Override
	protected Object doInBackground() {
		// The same call as ActivitiesTabLoadTask, which differs only in passing "0" instead of
		// "1".
		return outer.service.findMyActivity(String.valueOf(outer.page), "1");
	}

	@Override
	protected void onResult(Object result) {
		ResponseBean response = (ResponseBean) result;
		outer.removeFromLayout(outer.container, outer.loadingView);
		if (response.isSuccess()) {
			// Example: after a pull-down page is 1, so old rows are dropped before the new ones
			// are added, and page becomes 2.
			if (1 == outer.page) outer.items.clear();
			outer.items.addAll((ArrayList<ActivitiesBean>) response.getData());
			outer.adapter.notifyDataSetChanged();
			outer.page++;
			outer.listView.cancelRefresh();
		} else if (response.isStatus60039()) {
			// With rows already shown, the list only ends its refresh and keeps them.
			if (outer.items.size() == 0) {
				outer.listView.cancelRefresh();
				outer.errorView = outer.createInfoItem(
						R.drawable.timeout_error,
						outer.context.getString(R.string.error_title),
						outer.context.getString(R.string.error_hint), null);
				outer.errorView
						.setOnClickListener(new ActivitiesReviewRetryListener(
								this));
				outer.addFullView(outer.container, outer.errorView);
			} else
				outer.listView.onRefreshComplete();
		} else {
			outer.listView.cancelRefresh();
			// page still holds the failed page number, since it advances only on success.
			if (1 == outer.page) {
				outer.emptyView = outer.createEmptyView();
				outer.emptyView.setOnClickListener(new ActivitiesReviewEmptyListener(this));
				outer.addFullView(outer.container, outer.emptyView);
			} else AppHelper.showToast(outer.context, response.getInfo());
		}
	}
}
