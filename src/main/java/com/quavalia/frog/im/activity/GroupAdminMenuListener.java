/*
 * Handles a two-choice dialog. Choice 0 captures a camera image into TApplication.tempImagePath,
 * choice 1 opens the image picker, and any other value only closes the dialog.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.system.image.ImageUtils;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

/** 菜单栏点击事件 */
final class GroupAdminMenuListener implements DialogCallback {

    private GroupAdminActivity activity;

    GroupAdminMenuListener(final GroupAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialogClick(final CustomDialog dialog, final int which, final Object obj) {
        // The dialog closes before either action starts, whatever was chosen.
        dialog.dismiss();
        switch (which) {
            case 0:
                ImageUtils.captureImage(this.activity, TApplication.tempImagePath);
                break;
            case 1:
                ImageUtils.pickImage(this.activity);
                break;
            default:
                break;
        }
    }

}
