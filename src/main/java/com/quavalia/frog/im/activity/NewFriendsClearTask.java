/*
 * Clears the current user's tb_new_friend table and then sends message code 1 to the activity's
 * handler. Code 1 is the one FriendsClearHandler reacts to by dismissing the loading dialog and
 * emptying the request list.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.interf.TApplication;
import com.base.app.util.AppUtils;

final class NewFriendsClearTask implements Runnable {
    private NewFriendsActivity activity;

    NewFriendsClearTask(NewFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        new ChatDao();
        AppHelper.openDatabase(TApplication.dataManager.getUserNo()).clearTable(true, "tb_new_friend");
        AppUtils.sendMessage(activity.handler, 1);
    }
}
