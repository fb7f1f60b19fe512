package com.quavalia.frog.activities.activity;

import android.view.View;

/**
 * On tap, swaps the error footer for a freshly created loading header.
 */
final class RetryCancelListClickListener implements View.OnClickListener {
  private CancelListLoadTask parentTask;

  RetryCancelListClickListener(final CancelListLoadTask pTask) {
    parentTask = pTask;
  }

  /**
   * Called when a view has been clicked.
   * 
   * @param view The view that was clicked.
   */
  @Override
  public final void onClick(final View view) {
    // The footer is removed first so the error view and the loading view are never attached
    // together.
    ActivitiesCanelApplyActivity.removeHeaderView(parentTask.activity, parentTask.activity.footerView);
    parentTask.activity.headerView = parentTask.activity.createLoadingView();
    ActivitiesCanelApplyActivity.showHeaderView(parentTask.activity, parentTask.activity.headerView);
  }
}
