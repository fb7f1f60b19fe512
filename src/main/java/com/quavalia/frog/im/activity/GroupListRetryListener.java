/*
 * Retry action for the error view added by GroupListFetchTask. It removes that placeholder from
 * the empty layout and adds a fresh loading view in its place. The loading view is stored as
 * headerView so the next fetch result removes it, though this listener starts no fetch itself.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

final class GroupListRetryListener implements View.OnClickListener {
    private GroupListFetchTask fetchTask;

    GroupListRetryListener(GroupListFetchTask fetchTask) {
        this.fetchTask = fetchTask;
    }

    @Override
    public final void onClick(View view) {
        GroupListActivity owner = this.fetchTask.activity;
        GroupListActivity.removeViewSafely(this.fetchTask.activity.emptyLayout, this.fetchTask.activity.placeholderView);
        this.fetchTask.activity.headerView = this.fetchTask.activity.createLoadingView();
        GroupListActivity loadingOwner = this.fetchTask.activity;
        GroupListActivity.addViewBelow(this.fetchTask.activity.emptyLayout, this.fetchTask.activity.headerView, -1);
    }
}
