package com.quavalia.frog.activities.activity;

import android.view.View;

import com.quavalia.frog.system.widget.CustomDialog;

/**
 * Closes the dialog first, then calls reloadData on the activity.
 */
final class DismissThenReloadListener implements View.OnClickListener {
  private ActivitiesInfoActivity activity;
  private final CustomDialog dialog;

  DismissThenReloadListener(final ActivitiesInfoActivity parentActivity, final CustomDialog receiptsDeleteItemDialog) {
    activity = parentActivity;
    dialog = receiptsDeleteItemDialog;
  }

  /**
   * Called when a view has been clicked.
   * 
   * @param view The view that was clicked.
   */
  @Override
  public final void onClick(final View view) {
    dialog.dismiss();
    ActivitiesInfoActivity.reloadInfo(activity);
  }
}
