package com.quavalia.frog.sns.activity;

import android.view.View;

import com.quavalia.frog.sns.friendcircle.FriendCircleApi;
import com.quavalia.frog.sns.bean.PraiseBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.database.AppHelper;

/**
 * Sends a praise for a post through FriendCircleApi. On success it adds the current user to the
 * post's praise list on screen. On failure it shows the server's info text as a toast.
 */
final class PostsDetailsCommentTask extends BackgroundWorker {

    private PostsDetailsActivity activity;

    private final String userId;

    private final String articleId;

    PostsDetailsCommentTask(PostsDetailsActivity activity, String userId, String articleId) {
        this.activity = activity;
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
            // The screen is updated only while firstLoad is set. Otherwise a successful response
            // changes nothing visible.
            if (activity.firstLoad) {
                activity.commentContainer.setVisibility(View.VISIBLE);

                activity.likeIcon.setVisibility(View.VISIBLE);

                // The PraiseBean is built locally from the current user's id, nickname and
                // portrait, not read from the response. It goes into both the post's praise list
                // and likeList.
                PraiseBean praiseBean = new PraiseBean();
                praiseBean.setUserId(TApplication.dataManager.getId());
                praiseBean.setNickName(TApplication.dataManager.getNickname());
                praiseBean.setPortrait(TApplication.dataManager.getPortrait());
                activity.post.getListPraise().add(praiseBean);
                activity.likeList.add(praiseBean);
                activity.likeAdapter.notifyDataSetChanged();

                // The divider is made visible only when the comment list is also shown.
                if (activity.commentList.isShown()) {
                    activity.divider.setVisibility(View.VISIBLE);
                }
            }
        } else {
            AppHelper.showToast(activity, bean.getInfo());
        }
    }

    @Override
    protected final Object doInBackground() {
        FriendCircleApi api = new FriendCircleApi();
        return api.praise(userId, articleId);
    }
}
