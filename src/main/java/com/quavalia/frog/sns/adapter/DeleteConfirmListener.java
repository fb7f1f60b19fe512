/*
 * Confirmation callback for deleting the feed row at a fixed position. It closes the dialog, then
 * either asks the adapter to delete the post on the server or drops the local copy and its row.
 */
package com.quavalia.frog.sns.adapter;

import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

final class DeleteConfirmListener implements DialogCallback {
    private WalkBarListAdapter owner;
    private final int position;

    DeleteConfirmListener(WalkBarListAdapter walkBarListAdapter, int position) {
        this.owner = walkBarListAdapter;
        this.position = position;
    }

    @Override
    public final void onDialogClick(CustomDialog customDialog, int i, Object obj) {
        customDialog.dismiss();
        // Rows in state "2" go through deleteCircle. Others are passed to deleteLocalMessage and removed
        // from the list at once.
        if ("2".equals(((CircleBean) this.owner.items.get(position)).getIsSend())) {
            this.owner.deleteCircle(position, ((CircleBean) this.owner.items.get(position)).getUserId(),
                    ((CircleBean) this.owner.items.get(position)).getPostsId());
            return;
        }
        this.owner.deleteLocalMessage(((CircleBean) this.owner.items.get(position)).getPostsId());
        // Removing by index shifts every later row up by one, so notifyDataSetChanged must follow
        // to keep the list in step.
        this.owner.items.remove(position);
        this.owner.notifyDataSetChanged();
    }
}
