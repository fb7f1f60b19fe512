/*
 * Backspace for the chat input: it deletes before the cursor and removes an 11-character face code
 * as one unit.
 */
package com.quavalia.frog.activities.chatroom;

import android.view.View;

import com.base.app.util.AppUtils;

/**
 * describe: 删除按钮事件
 */
final class DeleteKeyClickListener implements View.OnClickListener {

    private ChatView chatView;

    DeleteKeyClickListener(final ChatView chatView) {

        this.chatView = chatView;
    }

    @Override
    public final void onClick(final View v) {

        int start = chatView.inputField.getSelectionStart();
        String str = chatView.inputField
                .getText().toString();

        if (start > 0) {

            // 表情文本长度为11
            if (start >= 11 && AppUtils.isFaceCode
                    (str.substring
                            (start - 11, start))) {
                // Example: with the cursor at 15 and a face code in characters 4 to 14, those 11
                // go. With the cursor at 5, only one character can go.
                chatView.inputField.getText().delete(start - 11, start);
            } else {

                chatView.inputField.getText()
                        .delete((start - 1), start);
            }
        }
    }
}
