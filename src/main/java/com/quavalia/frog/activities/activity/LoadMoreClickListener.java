package com.quavalia.frog.activities.activity;

import android.view.View;

/**
 * Removes the load-more footer and shows avatars for the full tag list instead of the first four.
 */
final class LoadMoreClickListener implements View.OnClickListener {
  private ActivitiesInfoActivity activity;

  LoadMoreClickListener(final ActivitiesInfoActivity parentActivity) {
    activity = parentActivity;
  }

  /**
   * Called when a view has been clicked.
   * 
   * @param view The view that was clicked.
   */
  @Override
  public final void onClick(final View view) {
    activity.applyListView.removeFooterView(activity.footerView);
    ActivitiesInfoActivity.updateApplyList(activity, activity.activityBean.getTagList());
  }
}
