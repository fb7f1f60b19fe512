/*
 * Click handler that dismisses the BottomShareDialog it was created with, whatever view was
 * clicked.
 */
package com.quavalia.frog.im.view;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    private BottomShareDialog dialog;

    DismissDialogListener(BottomShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
