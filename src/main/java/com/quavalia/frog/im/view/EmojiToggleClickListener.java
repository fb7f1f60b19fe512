/*
 * Toggles the comment input between the face panel and the soft keyboard so that only one is on
 * screen at a time. It also swaps the toggle button's icon to show which one the next tap brings
 * up.
 */
package com.quavalia.frog.im.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quavalia.frog.R;

final class EmojiToggleClickListener implements View.OnClickListener {
    private CircleCommentView chatView;

    EmojiToggleClickListener(CircleCommentView paramChatView) {
        this.chatView = paramChatView;
    }

    @Override
    public final void onClick(View paramView) {
        // isShown is true only when the panel and all its ancestors are visible, so a panel hidden
        // with its parent counts as closed and takes the opening branch.
        if (this.chatView.faceView.isShown()) {
            chatView.faceView.setVisibility(View.GONE);
            chatView.faceToggleButton.setImageResource(R.drawable.btn_emoji);
            ((InputMethodManager) this.chatView.context3.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.chatView.inputEdit, 0);
           
        } else {
            ((InputMethodManager) this.chatView.context3.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.chatView.inputEdit.getWindowToken(), 0);
            chatView.faceView.setVisibility(View.VISIBLE);
            chatView.faceToggleButton.setImageResource(R.drawable.ic_action_keyboard);
        }
    }
}
