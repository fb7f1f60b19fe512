/*
 * Dialog callback that closes the dialog and then calls the activity's clearGroupData, whichever
 * button was pressed and whatever data came with it.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

final class GroupInfoDialogListener implements DialogCallback {
    private GroupInfoActivity activity;

    GroupInfoDialogListener(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialogClick(CustomDialog dialog, int which, Object data) {
        dialog.dismiss();
        activity.clearGroupData();
    }
}
