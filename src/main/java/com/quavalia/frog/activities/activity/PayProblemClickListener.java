/*
 * Click listener for a dialog on the order screen: it closes the dialog and opens
 * PayProblemActivity through AppUtils.startActivity, with the OrderInfoActivity as context and no
 * extras.
 */
package com.quavalia.frog.activities.activity;

import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.system.widget.CustomDialog;

final class PayProblemClickListener implements View.OnClickListener {

    private final CustomDialog dialog;
    private OrderInfoActivity activity;

    PayProblemClickListener(OrderInfoActivity parent, CustomDialog dialog) {
        this.activity = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        AppUtils.startActivity(activity, PayProblemActivity.class);
    }
}
