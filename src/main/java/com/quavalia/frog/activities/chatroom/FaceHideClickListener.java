/*
 * Tapping the chat input field hides ChatView's face panel. Visibility is set to GONE even when
 * the panel is already hidden.
 */
package com.quavalia.frog.activities.chatroom;

import android.view.View;

/**
 * describe: 点击输入事件监听
 */
final class FaceHideClickListener implements View.OnClickListener {

    private ChatView chatView;

    FaceHideClickListener(final ChatView chatView) {

        this.chatView = chatView;
    }

    @Override
    public final void onClick(final View v) {

        // 隐藏表情选框
        chatView.faceView.setVisibility(View.GONE);
    }
}
