package com.quavalia.frog.im.view;

import android.view.View;

final class ClickHideListener implements View.OnClickListener {
    private ChatListView chatList;

    ClickHideListener(ChatListView chatList) {
        this.chatList = chatList;
    }

    @Override
    public final void onClick(View v) {
        // Tapping the loading item also closes the title menu.
        this.chatList.titleView.setMenuVisible(false);
    }
}
