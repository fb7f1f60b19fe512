/*
 * Loads the GroupChatRecord's current page of group messages on the given executor and shows it.
 * doInBackground reads groupId and currentPage from the record. onResult replaces the displayed
 * rows and rebuilds the adapter's time index, then refreshes the adapter and the page buttons.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

final class GroupChatRecordLoadTask extends BackgroundWorker {
    private GroupChatRecord record;

    GroupChatRecordLoadTask(GroupChatRecord record, ExecutorService executor) {
        super(executor);
        this.record = record;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(Object result) {
        ArrayList records = (ArrayList) result;
        // An empty page keeps the rows already shown instead of clearing the list. The adapter and
        // page buttons are refreshed in both cases.
        if (records.size() > 0) {
            this.record.records.clear();
            this.record.records.addAll(records);
            this.record.adapter.buildTimeIndex();
        }
        this.record.adapter.notifyDataSetChanged();
        this.record.refreshPageButtons();
    }

    @Override
    protected final Object doInBackground() {
        ChatDao chatDao = this.record.recordStore;
        return ChatDao.getGroupChatPage(this.record.groupId, this.record.currentPage);
    }
}
