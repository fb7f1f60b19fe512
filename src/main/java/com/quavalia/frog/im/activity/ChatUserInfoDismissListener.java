/*
 * Dialog callback for the chat user info screen. A click closes the dialog and then runs the
 * activity's progress task through its static helper, with the activity passed in.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

final class ChatUserInfoDismissListener implements DialogCallback {
    private ChatUserInfoActivity activity;

    ChatUserInfoDismissListener(ChatUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialogClick(CustomDialog dialog, int which, Object data) {
        dialog.dismiss();
        ChatUserInfoActivity.runProgressTask(this.activity);
    }
}
