/*
 * Works as the backspace key for the comment box on the post details screen. It edits the Editable
 * in place at the cursor and does nothing when the cursor is at the start.
 */
package com.quavalia.frog.sns.activity;

import android.view.View;

import com.base.app.util.AppUtils;

final class DeleteClickListener implements View.OnClickListener {

    private PostsDetailsActivity activity;

    DeleteClickListener(final PostsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 光标前若是表情代码则整段删除，否则删除一个字符
        int end = activity.inputEdit.getSelectionStart();
        String message = activity.inputEdit.getText().toString();
        if (end > 0) {
            // A face code is treated as 11 characters. With the cursor at 15, the text from index
            // 4 up to 15 is tested, and it is removed as a whole if it is a face code.
            if (end >= 11) {
                String s = message.substring(end - 11, end);
                if (AppUtils.isFaceCode(s)) {
                    activity.inputEdit.getText().delete(end - 11, end);
                } else {
                    activity.inputEdit.getText().delete(end - 1, end);
                }
            } else {
                activity.inputEdit.getText().delete(end - 1, end);
            }
        }
    }
}
