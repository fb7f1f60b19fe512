package com.quavalia.frog.activities.activity;

import android.view.View;

import com.quavalia.frog.system.widget.CustomDialog;

/**
 * Closes the update dialog first, then calls refreshData on the activity.
 */
final class DismissThenRefreshListener implements View.OnClickListener {
  private ActivitiesInfoActivity activity;
  private final CustomDialog dialog;

  DismissThenRefreshListener(final ActivitiesInfoActivity parentActivity, final CustomDialog updateDialog) {
    activity = parentActivity;
    dialog = updateDialog;
  }

  /**
   * Called when a view has been clicked.
   * 
   * @param view The view that was clicked.
   */
  @Override
  public final void onClick(final View view) {
    // Dismissed before refreshing so the dialog is gone before the refresh starts.
    dialog.dismiss();
    ActivitiesInfoActivity.startRequestTask(activity);
  }
}
