/*
 * Background job that writes a new chat nickname for the activity's groupName into the local chat
 * data through ChatDao; it reports nothing back to the UI.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.im.data.ChatDao;

/** 修改备注 */
final class GroupDataRunnable implements Runnable {

    private DataSetActivity activity;

    private final String value;

    GroupDataRunnable(final DataSetActivity activity, final String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        ChatDao dao = new ChatDao();
        dao.updateChatNickname(this.activity.groupName, this.value);
    }

}
