/*
 * Backspace handler for the face panel that removes either one whole face code or one character
 * before the cursor.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

import com.base.app.util.AppUtils;

/**
 * 表情面板删除按钮的点击监听器。
 * 支持删除单个字符或整个表情标记。
 * 如果光标前是完整的表情标记（11 个字符），则一次性删除整个标记。
 */
final class DeleteKeyClickListener implements View.OnClickListener {
    private ChatActivity activity;

    DeleteKeyClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int cursorPos = activity.inputEditText.getSelectionStart();
        String inputText = activity.inputEditText.getText().toString();
        if (cursorPos > 0) {
            // With the cursor at 15 and the 11 characters before it forming a face code, range
            // 4–15 is deleted at once; otherwise only 14–15 goes. The >= 11 check keeps the
            // substring start from going negative.
            if (cursorPos >= 11 && AppUtils.isFaceCode(inputText.substring(cursorPos - 11, cursorPos))) {
                activity.inputEditText.getText().delete(cursorPos - 11, cursorPos);
            } else {
                activity.inputEditText.getText().delete(cursorPos - 1, cursorPos);
            }
        }
    }
}
