package com.quavalia.frog.activities.activity;

import android.view.View;

import com.quavalia.frog.system.widget.CustomDialog;

/**
 * Only closes the dialog. The activity argument is accepted but not stored.
 */
final class DismissOnlyListener implements View.OnClickListener {
  private final CustomDialog dialog;

  DismissOnlyListener(final ActivitiesInfoActivity parentActivity, final CustomDialog clearDialog) {
    dialog = clearDialog;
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
