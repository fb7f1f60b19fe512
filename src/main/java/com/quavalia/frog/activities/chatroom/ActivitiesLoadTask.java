/*
 * Fetches one page of activities for ActivitiesListView and applies the response to it.
 * doInBackground asks the repository for owner.pageIndex. onResult removes the loading view and
 * then does one of three things: it merges the page, it stops the refresh when isStatus60039
 * holds, or it shows a toast and, on page 1, a retry placeholder.
 */
package com.quavalia.frog.activities.chatroom;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.ActivitiesBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;

/**
 * describe: 加载活动列表
 */
final class ActivitiesLoadTask extends BackgroundWorker {

    final ActivitiesListView owner;

    ActivitiesLoadTask(final ActivitiesListView owner) {

        this.owner = owner;
    }

    @Override
    protected final void onPrepare() {

    }

    @Override
    protected final void onResult(final Object result) {

        @SuppressWarnings("unchecked") final ResponseBean rb = (ResponseBean) result;
        ActivitiesListView.removeFromLayout(owner.contentLayout, owner.loadingView);

        if (rb.isSuccess()) {

            // Page 1 replaces the list and later pages append. Example: pageIndex 1 loads and
            // becomes 2, then a pull-up appends page 2 and moves to 3.
            if (1 == owner.pageIndex) {
                owner.activities.clear();
            }
            owner.activities.addAll((ArrayList<ActivitiesBean>) rb.getData());
            owner.adapter.notifyDataSetChanged();
            owner.listView.cancelRefresh();
            // Only a list that is empty overall shows the empty placeholder; an empty later page
            // does not.
            if (owner.activities.size() == 0) {
                owner.errorView = owner.createInfoItem(R.drawable.ico_empty, owner.context2.getString(R.string.alert_currentActivitiesIsEmpty), "", null);
                owner.errorView.setOnClickListener(new EmptyViewClickListener(this));
                ActivitiesListView.addFullView(owner.contentLayout, owner.errorView);
            }
            // 加载完成后,页码+1
            owner.pageIndex++;

        } else if (rb.isStatus60039()) {
            // For this status, the way the refresh stops depends only on whether any rows are
            // already shown.
            if (owner.activities.size() == 0) {
                owner.listView.cancelRefresh();
            } else {
                owner.listView.onRefreshComplete();
            }

        } else {
            AppHelper.showToast(owner.context2, rb.getInfo());
            owner.listView.cancelRefresh();

            // A failure on a later page keeps the rows already shown and only shows the toast.
            if (1 == owner.pageIndex) {
                owner.emptyView = owner.createEmptyView();
                owner.emptyView.setOnClickListener(new ErrorViewClickListener(this));
                ActivitiesListView.addFullView(owner.contentLayout, owner.emptyView);
            }
        }
    }

    @Override
    protected final Object doInBackground() {

        return owner.activitiesRepository.findActivityList(String.valueOf(owner.pageIndex));
    }
}
