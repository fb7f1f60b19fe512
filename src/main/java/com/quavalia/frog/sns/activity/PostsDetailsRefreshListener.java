package com.quavalia.frog.sns.activity;

import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

/**
 * Any button on this dialog deletes the post using its author id and post id.
 */
final class PostsDetailsRefreshListener implements DialogCallback {

    private PostsDetailsActivity activity;

    PostsDetailsRefreshListener(PostsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialogClick(CustomDialog dialog, int type, Object result) {
        dialog.dismiss();
        activity.startDeleteCommentTask(activity.post.getUserId(), activity.post.getPostsId());
    }
}
