/*
 * On a click, swaps the review list's empty panel for a new loading panel, whose creation runs
 * loadData and requests the unchanged page again.
 */
package com.quavalia.frog.activities.chatroom;

import android.view.View;

final class ActivitiesReviewEmptyListener implements View.OnClickListener {
    private ActivitiesReviewLoadTask task;

    ActivitiesReviewEmptyListener(ActivitiesReviewLoadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.outer.removeFromLayout(task.outer.container, task.outer.emptyView);
        task.outer.loadingView = task.outer.createLoadingView();
        task.outer.addFullView(task.outer.container, task.outer.loadingView);
    }
}
