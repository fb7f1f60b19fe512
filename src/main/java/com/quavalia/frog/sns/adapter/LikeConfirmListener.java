/*
 * Dialog callback that confirms deleting a comment. It closes the dialog and calls the adapter's
 * deleteComment with the row and comment indices, the current user's id and the id of the comment
 * at those indices.
 */
package com.quavalia.frog.sns.adapter;

import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.bean.CommentBean;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

final class LikeConfirmListener implements DialogCallback {
    private WalkBarListAdapter owner;
    private final int position;
    private final int childPosition;

    LikeConfirmListener(WalkBarListAdapter walkBarListAdapter, int position, int childPosition) {
        this.owner = walkBarListAdapter;
        this.position = position;
        this.childPosition = childPosition;
    }

    @Override
    public final void onDialogClick(CustomDialog customDialog, int i, Object obj) {
        customDialog.dismiss();
        // Indices are resolved against items at click time, so rows must not shift while the
        // dialog is open.
        this.owner.deleteComment(this.position, this.childPosition, TApplication.dataManager.getId(), ((CommentBean) ((CircleBean) this.owner.items.get(position)).getListComments().get(childPosition)).getCommentId());
    }
}
