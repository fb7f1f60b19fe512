package com.quavalia.frog.activities.activity;

import android.view.View;

import com.quavalia.frog.system.widget.CustomDialog;

/**
 * Confirms the apply dialog opened by the apply button: closes the dialog, then sends the
 * application through ActivitiesApplyActivity.startApply.
 */
final class ApplyConfirmClickListener implements View.OnClickListener {

    private final CustomDialog dialog;
    private ActivitiesApplyActivity activity;

    ApplyConfirmClickListener(ActivitiesApplyActivity parent, CustomDialog dialog) {
        this.activity = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        ActivitiesApplyActivity.startApply(activity);
    }
}
