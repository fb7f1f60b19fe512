/*
 * Loads one page of group search results for the activity's keyword and page and merges them into
 * the shared results list. The activity holds the paging state: page 1 replaces the list, later
 * pages append, and page only advances after a success. No results show an empty view whose click
 * retries, and an isStatus60039 response just ends refreshing. Other failures show an error view
 * on page 1 or a toast on later pages.
 */
package com.quavalia.frog.im.activity;

import java.util.List;

import android.view.View;

import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.GroupBean;
import com.quavalia.frog.sns.message.ListItemViewFactory;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;

/** 关键词搜索线程 */
final class GroupSearchTask extends BackgroundWorker {

    /**
     * SearchRetryClickListener and SearchResetClickListener read this field to reach the activity.
     */
    final GroupSearchActivity activity;

    GroupSearchTask(final GroupSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(final Object result) {
        ResponseBean response = (ResponseBean) result;
        // Any earlier empty, error or loading view is removed first, whatever the outcome.
        GroupSearchActivity.removeContent(this.activity, this.activity.emptyView);
        if (response.isSuccess()) {
            if (1 == this.activity.page) {
                this.activity.results.clear();
            }
            // pageCount records the size before this page is added, so an unchanged size
            // afterwards means the page brought no rows.
            this.activity.pageCount = this.activity.results.size();
            this.activity.results.addAll((List<GroupBean>) response.getData());
            if (this.activity.results.size() == 0) {
                this.activity.listView.setVisibility(View.GONE);
                this.activity.emptyView = new ListItemViewFactory().createItemView(this.activity, R.drawable.drawable_item_empty, this.activity.getString(R.string.string_no_result), "", 0, null);
                this.activity.emptyView.setOnClickListener(new SearchRetryClickListener(this));
                this.activity.showContent(this.activity.emptyView);
            } else {
                this.activity.listView.setVisibility(View.VISIBLE);
                // Loading ends when a page adds nothing or fewer than 10 results are held in all.
                // For example, a first page of 7 rows ends it, as does page 3 returning none after
                // 20.
                if (this.activity.pageCount == this.activity.results.size() || this.activity.results.size() < Integer.parseInt("10")) {
                    this.activity.listView.onRefreshCompleteAndFinish();
                }
            }
            this.activity.adapter.notifyDataSetChanged();
            this.activity.listView.onRefreshComplete();
            this.activity.page++;
        } else if (response.isStatus60039()) {
            if (this.activity.results.size() == 0) {
                this.activity.listView.onRefreshComplete();
            } else {
                this.activity.listView.onRefreshCompleteAndFinish();
            }
        } else {
            this.activity.listView.onRefreshComplete();
            // Only the first page gets a full error view; later pages keep the rows already shown.
            if (1 == this.activity.page) {
                this.activity.emptyView = this.activity.createErrorView();
                this.activity.emptyView.setOnClickListener(new SearchResetClickListener(this));
                this.activity.showContent(this.activity.emptyView);
            } else {
                AppHelper.showToast(this.activity, response.getInfo());
            }
        }
    }

    @Override
    protected final Object doInBackground() {
        return this.activity.groupApi.findRooms(this.activity.keyword, String.valueOf(this.activity.page));
    }

}
