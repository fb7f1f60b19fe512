/*
 * Dialog callback that, on any button, closes the dialog. It then passes the id of the comment at
 * its position, plus the current user's id, to startCommentTask.
 */
package com.quavalia.frog.sns.activity;

import com.quavalia.frog.sns.bean.CommentBean;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

final class PostsDetailsDeleteListener implements DialogCallback {

    private PostsDetailsActivity activity;

    private final int position;

    PostsDetailsDeleteListener(PostsDetailsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onDialogClick(CustomDialog dialog, int type, Object result) {
        dialog.dismiss();
        // position must be a valid index into getListComments(), and the element there is cast to
        // CommentBean.
        CommentBean commentBean = (CommentBean) activity.post.getListComments().get(position);
        activity.startCommentTask(position, commentBean.getCommentId(), TApplication.dataManager.getId());
    }
}
