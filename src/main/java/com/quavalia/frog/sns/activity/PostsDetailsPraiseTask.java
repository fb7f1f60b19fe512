/*
 * Deletes a comment through FriendCircleApi with the stored user id and id. On success it removes
 * the row at position from the comment list. On failure it shows the server's info text.
 */
package com.quavalia.frog.sns.activity;

import com.quavalia.frog.sns.friendcircle.FriendCircleApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.database.AppHelper;

final class PostsDetailsPraiseTask extends BackgroundWorker {

    private PostsDetailsActivity activity;

    private final int position;

    private final String userId;

    private final String articleId;

    PostsDetailsPraiseTask(PostsDetailsActivity activity, int position, String userId,
            String articleId) {
        this.activity = activity;
        this.position = position;
        this.userId = userId;
        this.articleId = articleId;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(Object result) {
        ResponseBean bean = ((ResponseBean) result);
        if (bean.isSuccess()) {
            // position is the list index given at construction, not one looked up from the
            // response.
            activity.commentList.removeComment(position);
        } else {
            AppHelper.showToast(activity, bean.getInfo());
        }
    }

    @Override
    protected final Object doInBackground() {
        FriendCircleApi api = new FriendCircleApi();
        return api.deleteComment(userId, articleId);
    }

}
