/*
 * Posts a comment or reply through FriendCircleApi for the given user and post ids. On success it
 * appends the returned CommentBean to the comment list on the details screen.
 */
package com.quavalia.frog.sns.activity;

import android.view.View;

import com.quavalia.frog.sns.friendcircle.FriendCircleApi;
import com.quavalia.frog.sns.bean.CommentBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.database.AppHelper;

final class PostsDetailsLoadTask extends BackgroundWorker {

    private PostsDetailsActivity activity;

    private final String userId;

    private final String articleId;

    private final String extra;

    private final String replyId;

    private final String replyName;

    PostsDetailsLoadTask(PostsDetailsActivity activity, String userId, String articleId,
            String extra) {
        this.activity = activity;
        this.userId = userId;
        this.articleId = articleId;
        this.extra = extra;
        this.replyId = activity.replyId;
        this.replyName = activity.replyName;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(Object result) {
        // The comment container is made visible before the result is checked, so it also shows
        // after a failed send.
        activity.commentContainer.setVisibility(View.VISIBLE);
        ResponseBean bean = ((ResponseBean) result);
        if (bean.isSuccess()) {
            CommentBean commentBean = (CommentBean) bean.getData();
            activity.commentList.setVisibility(View.VISIBLE);
            activity.commentList.addComment(commentBean);
            // The divider is shown only when the like icon is also visible, that is, when praises
            // and comments are both present.
            if (activity.likeIcon.isShown()) {
                activity.divider.setVisibility(View.VISIBLE);
            }
        } else {
            // A failed send shows the server's info text as a toast and adds no row.
            AppHelper.showToast(activity, bean.getInfo());
        }
    }

    @Override
    protected final Object doInBackground() {
        FriendCircleApi api = new FriendCircleApi();
        // replyId and replyName are taken when the task is made: the screen clears them right after.
        return api.addComment(userId, articleId, extra, replyId, replyName);
    }
}
