/*
 * A click on the error view removes it from headerLayout, builds a new loading view as emptyView
 * and places it below view_title. It does not itself start another OrderListTask.
 */
package com.quavalia.frog.activities.activity;

import com.quavalia.frog.R;
import android.view.View;

final class OrderListRetryClickListener implements View.OnClickListener {
    private OrderListTask task;

    OrderListRetryClickListener(OrderListTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(View view) {
        task.activity.removeViewSafely(task.activity.headerLayout, task.activity.loadingView);
        task.activity.emptyView = task.activity.createLoadingView();
        task.activity.addViewBelow(task.activity.headerLayout, task.activity.emptyView, R.id.view_title);
    }
}
