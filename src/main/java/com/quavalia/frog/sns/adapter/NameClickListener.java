package com.quavalia.frog.sns.adapter;

import android.os.Bundle;
import android.view.View;

import com.quavalia.frog.R;
import com.quavalia.frog.sns.bean.CommentBean;

/**
 * Keeps the comment whose replied-to name was tapped. The extras hold the replied-to user's id,
 * nickname and portrait, not the commenter's.
 */
final class NameClickListener implements View.OnClickListener {
    private CommentAdapter2 owner;
    private final CommentBean comment;

    NameClickListener(CommentAdapter2 commentAdapter2, CommentBean commentBean) {
        this.owner = commentAdapter2;
        this.comment = commentBean;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString(this.owner.context.getString(R.string.intent_msg_userid), this.comment.getUserCommentId());
        bundle.putString(this.owner.context.getString(R.string.intent_msg_usernickname), this.comment.getUserCommentName());
        bundle.putString(this.owner.context.getString(R.string.intent_msg_portrait), this.comment.getUserCommentPortrait());
    }
}
