/*
 * Retry handler for the empty-list hint: it replaces that hint view in the container with a fresh
 * loading view and asks the activity to reload its users.
 */
package com.quavalia.frog.activities.activity;

import android.view.View;

final class UserListEmptyRetryListener implements View.OnClickListener {

    private UserListLoadTask task;

    UserListEmptyRetryListener(UserListLoadTask loadTask) {
        this.task = loadTask;
    }

    @Override
    public final void onClick(View view) {
        task.activity.removeContainerView(task.activity.loadingView);
        task.activity.loadingView = task.activity.createLoadingView();
        task.activity.addContainerView(task.activity.loadingView);
        task.activity.reloadUsers();
    }
}
