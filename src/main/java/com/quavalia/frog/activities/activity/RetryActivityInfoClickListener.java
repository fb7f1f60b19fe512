package com.quavalia.frog.activities.activity;

import android.view.View;

/**
 * On tap, replaces the error placeholder with a newly created loading view below the title.
 */
final class RetryActivityInfoClickListener implements View.OnClickListener {
  private ActivityInfoLoadTask parentTask;

  RetryActivityInfoClickListener(final ActivityInfoLoadTask inforLoadTask) {
    parentTask = inforLoadTask;
  }

  /**
   * Called when a view has been clicked.
   * 
   * @param view The view that was clicked.
   */
  @Override
  public final void onClick(final View view) {
    // The placeholder is removed first so the error view and the loading view are never shown
    // together.
    ActivitiesInfoActivity.removeContentView(parentTask.activity, parentTask.activity.emptyView);
    parentTask.activity.loadingView = parentTask.activity.createLoadingView();
    parentTask.activity.addBelowTitle(parentTask.activity.loadingView);
  }
}
