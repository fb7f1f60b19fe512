/*
 * Loads one page of group announcements for the activity's group and merges it into the shared
 * notices list. doInBackground asks groupApi for the page number held in activity.page. onResult
 * first removes the current empty view. It then appends the data and advances page, or stops
 * paging on the 60039 status, or shows an error view or toast.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

import com.quavalia.frog.R;
import com.quavalia.frog.sns.message.ListItemViewFactory;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;

/**
 * 加载群公告
 */
final class GroupNoticeLoadTask extends BackgroundWorker {
	final GroupNoticeActivity activity;

	GroupNoticeLoadTask(GroupNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPrepare() {

	}

	@Override
	protected final void onResult(Object result) {
		ResponseBean response = (ResponseBean) result;
		GroupNoticeActivity.removeContent(activity, activity.emptyView);
		if (response.isSuccess()) {
			if (1 == activity.page) {
				activity.notices.clear();
			}
			// noticeCount holds the size before this page is appended, so comparing it with the
			// new size tells whether the page added anything.
			activity.noticeCount = activity.notices.size();
			activity.notices.addAll((ArrayList) response.getData());

			if (activity.notices.size() == 0) {
				activity.listView.setVisibility(View.GONE);
				activity.emptyView = new ListItemViewFactory().createItemView(activity,
					R.drawable.icon_group_notice_empty_error, activity.getString(R.string.no_group_notice), "", 0, null);
				activity.emptyView.setOnClickListener(new GroupNoticeRetryClickListener(this));
				activity.showContent(activity.emptyView);
			} else {
				activity.listView.setVisibility(View.VISIBLE);
				// Paging ends when the page added nothing or the list holds fewer than 10 items.
				// For example, a first page of 7 ends it, while a first page of 10 leaves paging
				// open.
				if (activity.noticeCount == activity.notices.size() || (activity.notices.size() < Integer.parseInt("10"))) {
					activity.listView.onRefreshCompleteAndFinish();
				}
			}
			activity.adapter.notifyDataSetChanged();
			activity.listView.onRefreshComplete();
			activity.page++;

		} else if (response.isStatus60039()) {
			if (activity.notices.size() == 0) {
				activity.listView.onRefreshComplete();
			} else {
				activity.listView.onRefreshCompleteAndFinish();
			}

		} else {
			// A failure on page 1 replaces the content with a tappable error view; on later pages
			// the loaded list stays and only a toast appears.
			activity.listView.onRefreshComplete();
			if (1 == activity.page) {
				activity.emptyView = activity.createErrorView();
				activity.emptyView.setOnClickListener(new GroupNoticeReloadClickListener(this));
				activity.showContent(activity.emptyView);
			} else {
				AppHelper.showToast(activity, response.getInfo());
			}
		}
	}

	@Override
	protected final Object doInBackground() {
		return activity.groupApi.getGroupAnnouncements(activity.groupId, String.valueOf(activity.page));
	}
}
