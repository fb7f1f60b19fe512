/*
 * Click listener whose only action is to dismiss the CustomDialog it was built with, leaving the
 * activity itself open.
 */
package com.quavalia.frog.activities.activity;

import android.view.View;

import com.quavalia.frog.system.widget.CustomDialog;

final class DialogDismissListener implements View.OnClickListener {
    private final CustomDialog dialog;

    DialogDismissListener(ActivitiesApplyActivity parent, CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
