/*
 * Confirming the pay dialog dismisses it and sends order query 1 to OrderInfoActivity.
 * PayResultHandler makes the same call after a successful payment result.
 */
package com.quavalia.frog.activities.activity;

import android.view.View;

import com.quavalia.frog.system.widget.CustomDialog;

final class PayDialogConfirmListener implements View.OnClickListener {
    private OrderInfoActivity activity;
    private final CustomDialog dialog;

    PayDialogConfirmListener(OrderInfoActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.sendOrderQuery("1");
    }
}
