/*
 * Calls GroupChatRecord.showDeleteDialog for the record on every click of the attached view,
 * whichever view it is.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

final class RecordClickListener implements View.OnClickListener {
    private GroupChatRecord record;

    RecordClickListener(GroupChatRecord record) {
        this.record = record;
    }

    @Override
    public final void onClick(View view) {
        GroupChatRecord.showDeleteDialog(this.record);
    }
}
