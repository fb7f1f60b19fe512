/*
 * Retry handler for the error view shown when the first page fails: it removes that error view
 * from listContainer and adds a newly created loading view below the pb_hint view.
 */
package com.quavalia.frog.activities.activity;

import android.view.View;

import com.quavalia.frog.R;

final class UserListErrorRetryListener implements View.OnClickListener {

    private UserListLoadTask task;

    UserListErrorRetryListener(UserListLoadTask loadTask) {
        this.task = loadTask;
    }

    @Override
    public final void onClick(View view) {
        UserListActivity.removeViewSafely(task.activity.listContainer, task.activity.emptyView);
        task.activity.loadingView = task.activity.createLoadingView();
        UserListActivity.addViewBelow(task.activity.listContainer, task.activity.loadingView,
                R.id.pb_hint);
    }
}
