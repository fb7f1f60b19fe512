/*
 * On a click, swaps the task's loading view for a fresh one and reloads the user list.
 */
package com.quavalia.frog.activities.activity;

import android.view.View;

/**
 * Same retry as UserListEmptyRetryListener, attached to the empty view shown for status 60039.
 */
final class UserListNoMoreDataRetryListener implements View.OnClickListener {

    private UserListLoadTask task;

    UserListNoMoreDataRetryListener(UserListLoadTask loadTask) {
        this.task = loadTask;
    }

    @Override
    public final void onClick(View view) {
        // The old loading view is taken out before the field is overwritten, so it does not stay
        // in the container.
        task.activity.removeContainerView(task.activity.loadingView);
        task.activity.loadingView = task.activity.createLoadingView();
        task.activity.addContainerView(task.activity.loadingView);
        task.activity.reloadUsers();
    }
}
