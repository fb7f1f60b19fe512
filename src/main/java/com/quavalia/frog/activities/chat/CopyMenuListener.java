/*
 * Handles the choice made in the long-press menu of a chat row. The dialog is dismissed first;
 * item 0 then copies the row's message text to the clipboard and shows a confirmation toast, and
 * other items do nothing.
 */
package com.quavalia.frog.activities.chat;

import android.os.Build;
import android.text.ClipboardManager;

import com.quavalia.frog.R;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

/**
 * 复制菜单处理
 */
final class CopyMenuListener implements DialogCallback {
    private ChatViewHolder holder;

    CopyMenuListener(ChatViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onDialogClick(CustomDialog dialog, int which, Object param) {
        dialog.dismiss();
        switch (which) {
            case 0:
                if (Build.VERSION.SDK_INT >= 11) {
                    // "clipboard" is the clipboard service name, and the result is cast to the
                    // android.text ClipboardManager.
                    ClipboardManager clipboardManager = (ClipboardManager) this.holder.context.getSystemService("clipboard");
                    clipboardManager.setText(this.holder.message.getMessage());
                }
                AppHelper.showToast(this.holder.context, this.holder.context.getString(R.string.copy_to_clipboard));
                break;
            default:
                break;
        }
    }
}
