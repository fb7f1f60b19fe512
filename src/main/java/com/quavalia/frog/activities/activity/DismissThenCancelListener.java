package com.quavalia.frog.activities.activity;

import android.view.View;

import com.quavalia.frog.system.widget.CustomDialog;

final class DismissThenCancelListener implements View.OnClickListener {
  private ActivitiesCanelApplyActivity activity;
  private final CustomDialog dialog;

  DismissThenCancelListener(final ActivitiesCanelApplyActivity parentActivity, final CustomDialog deleteDialog) {
    activity = parentActivity;
    dialog = deleteDialog;
  }

  /**
   * Called when a view has been clicked.
   * 
   * @param view The view that was clicked.
   */
  @Override
  public final void onClick(final View view) {
    // The confirmation dialog is dismissed before performCancel runs, so it is gone before the
    // cancel work starts.
    dialog.dismiss();
    ActivitiesCanelApplyActivity.submitCancel(activity);
  }
}
