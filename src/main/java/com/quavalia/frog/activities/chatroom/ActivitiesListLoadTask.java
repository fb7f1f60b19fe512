/*
 * Fetches one page of live activities for LiveActivitiesListView and writes the outcome into that
 * view's package-visible fields: items, page, previousCount, pendingSync and the overlay views.
 * doInBackground asks the API for the current page. onResult clears the rows on page 1, appends,
 * refreshes the adapter and advances page, or shows an overlay or a toast. The first successful
 * result also starts one ActivitiesPageLoadTask per activity to fill in message state.
 */
package com.quavalia.frog.activities.chatroom;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.ActivitiesBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;

/** 加载活动列表任务 */
final class ActivitiesListLoadTask extends BackgroundWorker {
    private final String source;

    final LiveActivitiesListView outer;

    ActivitiesListLoadTask(LiveActivitiesListView outer, String source) {
        this.outer = outer;
        this.source = source;
    }

    @Override
    protected void onPrepare() {
    }

    @Override
    protected Object doInBackground() {
        // page is read when the request runs, so a pull-down must reset it to 1 before creating
        // the task.
        return outer.service.findActivityLiveList(source, String.valueOf(outer.page));
    }

    @Override
    protected void onResult(Object result) {
        ResponseBean response = (ResponseBean) result;
        // Every outcome first drops the loading overlay.
        outer.removeFromLayout(outer.container, outer.loadingView);
        if (response.isSuccess()) {
            if (1 == outer.page) outer.items.clear();
            // Size before the append; with 20 rows and an empty page it stays 20 against 20, which
            // selects onRefreshComplete below.
            outer.previousCount = outer.items.size();
            outer.items.addAll((ArrayList<ActivitiesBean>) response.getData());
            outer.adapter.notifyDataSetChanged();
            // pendingSync starts true and is cleared after one pass, so only the first successful
            // result queues the message lookups, one per item, on the shared thread pool.
            if (outer.pendingSync) {
                // 补充时间去补充状态内容
                for (int i = 0; i < outer.items.size(); i++) {
                    String source = outer.items.get(i).getId();
                    new ActivitiesPageLoadTask(outer, TApplication.threadPool, source);
                }
                outer.pendingSync = false;
            }
            outer.listView.cancelRefresh();
            // No rows after success covers the list with a no-message row that takes clicks;
            // otherwise onRefreshComplete is called only when this page added nothing.
            if (outer.items.size() == 0) {
                outer.errorView = outer.createInfoItem(
                        R.drawable.no_notification,
                        outer.context.getString(R.string.no_message_title),
                        "", null);
                outer.errorView.setOnClickListener(new RefreshClickListener(this));
                outer.addFullView(outer.container, outer.errorView);
            } else if (outer.previousCount == outer.items.size())
                outer.listView.onRefreshComplete();
            // page advances only on success, so a failed request is retried for the same page.
            outer.page++;
        } else if (response.isStatus60039()) {
            if (outer.items.size() == 0) outer.listView.cancelRefresh();
            else outer.listView.onRefreshComplete();
        } else {
            outer.listView.cancelRefresh();
            // A failure on page 1 covers the list with the empty panel; on later pages the rows
            // stay and the server's info text appears as a toast.
            if (1 == outer.page) {
                outer.emptyView = outer.createEmptyView();
                outer.emptyView
                        .setOnClickListener(new RetryClickListener(this));
                outer.addFullView(outer.container, outer.emptyView);
            } else AppHelper.showToast(outer.context, response.getInfo());
        }
    }
}
