/*
 * Closes the given dialog, then finishes OrderInfoActivity with RESULT_OK so a caller that started
 * it for a result receives a success code.
 */
package com.quavalia.frog.activities.activity;

import android.app.Activity;
import android.view.View;

import com.quavalia.frog.system.widget.CustomDialog;

final class DialogDismissFinishListener implements View.OnClickListener {
    private OrderInfoActivity activity;
    private final CustomDialog dialog;

    DialogDismissFinishListener(OrderInfoActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
