/*
 * Dialog callback that dismisses the dialog and then calls MyOrderActivity.deleteOrder, whatever
 * value which carries.
 */
package com.quavalia.frog.activities.activity;

import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

final class OrderDeleteDialogListener implements DialogCallback {
    private MyOrderActivity activity;

    OrderDeleteDialogListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialogClick(CustomDialog dialog, int which, Object object) {
        dialog.dismiss();
        MyOrderActivity.deleteOrder(activity);
    }
}
