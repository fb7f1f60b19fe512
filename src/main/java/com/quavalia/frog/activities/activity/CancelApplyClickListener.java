/*
 * Lets the cancel dialog open only when at least one listed applicant is selected; otherwise it
 * shows a toast.
 */
package com.quavalia.frog.activities.activity;

import android.view.View;

import com.quavalia.frog.R;
import com.quavalia.frog.system.database.AppHelper;

final class CancelApplyClickListener implements View.OnClickListener {
  private ActivitiesCanelApplyActivity activity;

  CancelApplyClickListener(final ActivitiesCanelApplyActivity parentActivity) {
    activity = parentActivity;
  }

  /**
   * Called when a view has been clicked.
   * 
   * @param view The view that was clicked.
   */
  @Override
  public final void onClick(final View view) {
    // isEditing starts true and ends true only when no item is selected, so an empty list also
    // gets the toast.
    activity.isEditing = true;
    for (int i = 0; i < ActivitiesCanelApplyActivity.selectedItems.size(); i++) {
      if (ActivitiesCanelApplyActivity.selectedItems.get(i).isSelect()) {
        activity.isEditing = false;
      }
    }
    if (activity.isEditing) {
      AppHelper.showToast(activity, activity.getString(R.string.select_one_user));
    } else {
      ActivitiesCanelApplyActivity.showCancelDialog(activity);
    }
  }
}
