/*
 * Click handler for FriendsView's loading view that hides the soft keyboard through the title
 * view.
 */
package com.quavalia.frog.im.view;

import android.view.View;

final class ClickHideListener implements View.OnClickListener {
    private FriendsView chatList;

    ClickHideListener(FriendsView chatList) {
        this.chatList = chatList;
    }

    @Override
    public final void onClick(View v) {
        this.chatList.titleView.hideKeyboard(false);
    }
}
