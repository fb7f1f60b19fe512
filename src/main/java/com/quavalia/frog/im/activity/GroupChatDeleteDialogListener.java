/*
 * Runs when the delete-history dialog is clicked, whatever the item index. It dismisses the
 * dialog, deletes every stored record of the group and empties the shown list. It then resets
 * paging to zero pages, reloads page 0 and refreshes the page buttons.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

final class GroupChatDeleteDialogListener implements DialogCallback {
    private GroupChatRecord record;

    GroupChatDeleteDialogListener(GroupChatRecord record) {
        this.record = record;
    }

    @Override
    public final void onDialogClick(CustomDialog dialog, int itemIndex, Object extra) {
        dialog.dismiss();
        GroupChatRecord.deleteAllRecords(this.record);
        this.record.records.clear();
        this.record.adapter.notifyDataSetChanged();
        this.record.totalPages = 0;
        GroupChatRecord.loadPage(this.record, 0);
        this.record.refreshPageButtons();
    }
}
