/*
 * On message code 1, the code NewFriendsClearTask sends after clearing tb_new_friend, it dismisses
 * the loading dialog, empties the activity's friendRequests and refreshes its adapter. Every other
 * code is ignored.
 */
package com.quavalia.frog.im.activity;

import android.os.Handler;
import android.os.Message;

import com.quavalia.frog.system.image.LoadingDialog;

final class FriendsClearHandler extends Handler {
    private NewFriendsActivity activity;

    FriendsClearHandler(NewFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            default:
                return;
            case 1:
                LoadingDialog.dismissLoading();
                activity.friendRequests.clear();
                activity.friendAdapter.notifyDataSetChanged();
                return;
        }
    }
}
