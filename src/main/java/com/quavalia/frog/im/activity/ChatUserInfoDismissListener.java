package com.quavalia.frog.im.activity;

import com.quavalia.frog.system.widget.BaseDialog;
import com.quavalia.frog.system.widget.OnDialogClickListener;

final class ChatUserInfoDismissListener implements OnDialogClickListener {
    private ChatUserInfoActivity activity;

    ChatUserInfoDismissListener(ChatUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialogClick(BaseDialog dialog, int which, Object data) {
        dialog.dismiss();
        ChatUserInfoActivity.access$2700(this.activity);
    }
}
