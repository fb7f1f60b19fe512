/*
 * Loads one page of group chat messages for the current group and passes it back to the chat
 * screen. doInBackground queries ChatDao with the group id from imManager and the activity's
 * pageIndex. onResult reports the constructor's page index, the row count and the list through
 * onMessagesLoaded.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

final class GroupChatPageLoader extends BackgroundWorker {
    private GroupChatActivity activity;
    private final int pageIndex;

    GroupChatPageLoader(GroupChatActivity activity, ExecutorService executor, int pageIndex) {
        super(executor);
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(Object result) {
        // doInBackground must return a non-null list, because size() is called on it here.
        ArrayList records = (ArrayList) result;
        activity.onMessagesLoaded(pageIndex, records.size(), records);
    }

    @Override
    protected final Object doInBackground() {
        ChatDao chatDao = new ChatDao();
        return ChatDao.getGroupChatPage(TApplication.imManager.getGroupId(), activity.pageIndex);
    }
}
