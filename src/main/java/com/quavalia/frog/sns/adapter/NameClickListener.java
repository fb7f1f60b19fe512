/*
 * Click handler for the target name in a comment row. It gathers that user's id, nickname and
 * portrait from the comment into a Bundle, each under a key read from string resources through the
 * adapter's context.
 */
package com.quavalia.frog.sns.adapter;

import android.os.Bundle;
import android.view.View;

import com.quavalia.frog.R;
import com.quavalia.frog.sns.bean.CommentBean;

final class NameClickListener implements View.OnClickListener {
    private InlineCommentAdapter owner;
    private final CommentBean comment;

    NameClickListener(InlineCommentAdapter inlineCommentAdapter, CommentBean commentBean) {
        this.owner = inlineCommentAdapter;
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
