/*
 * Closes ChatView's input aids as soon as the message list changes scroll state: the face panel is
 * hidden if shown and the soft keyboard is dismissed. Scroll positions themselves are ignored.
 */
package com.quavalia.frog.activities.chatroom;

import android.view.View;
import android.widget.AbsListView;

/**
 * describe：聊天滚动事件监听器
 */
final class ChatScrollListener implements AbsListView.OnScrollListener {


    private ChatView chatView;

    ChatScrollListener(final ChatView chatView) {

        this.chatView = chatView;
    }


    @Override
    public final void onScroll(final AbsListView view,
                               final int firstVisibleItem, final int visibleItemCount,
                               final int totalItemCount) {

    }

    @Override
    public final void onScrollStateChanged(final AbsListView view,
                                           final int scrollState) {

        if (chatView.faceView.isShown()) {
            chatView.faceView.setVisibility(View.GONE);
        }
        // Runs on every state change, including a return to idle.
        chatView.hideKeyboard();
    }
}
