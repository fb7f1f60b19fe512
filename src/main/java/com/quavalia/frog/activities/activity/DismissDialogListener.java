package com.quavalia.frog.activities.activity;

import android.view.View;

import com.quavalia.frog.system.widget.CustomDialog;

/**
 * Only closes the dialog. The activity argument is accepted but not stored.
 */
final class DismissDialogListener implements View.OnClickListener {
  private final CustomDialog dialog;

  DismissDialogListener(final ActivitiesCanelApplyActivity parentActivity, final CustomDialog deleteDialog) {
    dialog = deleteDialog;
  }

  /**
   * Called when a view has been clicked.
   * 
   * @param view The view that was clicked.
   */
  @Override
  public final void onClick(final View view) {
    dialog.dismiss();
  }
}
