package com.quavalia.frog.sns.activity;

import com.base.app.util.AppUtils;
import com.quavalia.frog.sns.bean.CommentBean;
import com.quavalia.frog.sns.view.CommentSelectListener;
import com.quavalia.frog.system.interf.TApplication;

final class CommentClickListener implements CommentSelectListener {

    private PostsDetailsActivity activity;
    CommentClickListener(final PostsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCommentSelected(int position) {
        // position indexes post.getListComments(). The user's own comment asks whether to delete it.
        // Any other comment goes to activity.handler with its position and bean.
        CommentBean bean = (CommentBean) activity.post.getListComments().get(position);
        if (bean.getUserId().equals(TApplication.dataManager.getId())) {
            activity.confirmDeleteComment(position);
        } else {
            //评论和回复
            AppUtils.sendMessage(activity.handler, 1, 2, position, bean);
        }
    }
}
