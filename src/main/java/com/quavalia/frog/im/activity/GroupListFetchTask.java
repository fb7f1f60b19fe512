/*
 * Fetches the current user's rooms from the server in the background and rebuilds the group list
 * screen from the response. On success the result replaces the activity's groups, and an empty
 * result shows the empty tip instead of the list. On failure the list is hidden and a tappable
 * error view is added. That view's GroupListRetryListener reaches the screen through this task's
 * activity field.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;

final class GroupListFetchTask extends BackgroundWorker {
    final GroupListActivity activity;

    GroupListFetchTask(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(Object result) {
        ResponseBean response = (ResponseBean) result;
        GroupListActivity owner = this.activity;
        // The loading header is removed whatever the outcome, before either branch adds its own
        // view.
        GroupListActivity.removeViewSafely(this.activity.emptyLayout, this.activity.headerView);
        if (response.isSuccess()) {
            this.activity.groupListView.setVisibility(View.VISIBLE);
            this.activity.groups.clear();
            this.activity.groups.addAll((ArrayList) response.getData());
            this.activity.groupAdapter.notifyDataSetChanged();
            if (this.activity.groups.size() > 0) {
                GroupListActivity.bindGroups(this.activity, this.activity.groups);
            }
            // Visibility is set again here so that a successful but empty result hides the list
            // made visible above.
            if (this.activity.groups.size() == 0) {
                this.activity.groupListView.setVisibility(View.GONE);
                this.activity.emptyTipLayout.setVisibility(View.VISIBLE);
            } else {
                this.activity.groupListView.setVisibility(View.VISIBLE);
                this.activity.emptyTipLayout.setVisibility(View.GONE);
            }
            this.activity.groupAdapter.notifyDataSetChanged();
        } else {
            this.activity.groupListView.setVisibility(View.GONE);
            // The error view is kept in placeholderView so the retry listener can remove that same
            // view later.
            this.activity.placeholderView = this.activity.createErrorView();
            this.activity.placeholderView.setOnClickListener(new GroupListRetryListener(this));
            GroupListActivity errorOwner = this.activity;
            GroupListActivity.addViewBelow(this.activity.emptyLayout, this.activity.placeholderView, -1);
        }
    }

    @Override
    protected final Object doInBackground() {
        return activity.chatManager.getMyRooms(TApplication.dataManager.getId());
    }
}
