/*
 * Any click sent to this callback closes the dialog and then calls sendDestroyGroup for the stored
 * activity, whatever which and data hold.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

/**
 * 解散群确认框：确认后关闭对话框并请求服务解散该群。
 */
final class DestroyGroupDialogListener implements DialogCallback {
    private GroupInfoActivity activity;

    DestroyGroupDialogListener(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialogClick(CustomDialog dialog, int which, Object data) {
        dialog.dismiss();
        GroupInfoActivity.sendDestroyGroup(this.activity);
    }
}
