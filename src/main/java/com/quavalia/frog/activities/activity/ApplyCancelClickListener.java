package com.quavalia.frog.activities.activity;

import android.view.View;

import com.quavalia.frog.system.widget.CustomDialog;

/**
 * Closes the dialog, then cancels the application through ActivitiesApplyActivity.cancelApply.
 */
final class ApplyCancelClickListener implements View.OnClickListener {

    private final CustomDialog dialog;
    private ActivitiesApplyActivity activity;

    ApplyCancelClickListener(ActivitiesApplyActivity parent, CustomDialog dialog) {
        this.activity = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        ActivitiesApplyActivity.startApply(activity);
    }
}
