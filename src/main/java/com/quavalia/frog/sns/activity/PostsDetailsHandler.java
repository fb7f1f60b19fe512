/*
 * Routes reply requests for the post-details screen. For message what 1, arg1 chooses between
 * replying to the post, replying to a comment's author, or clearing the input. Other what values
 * are ignored.
 */
package com.quavalia.frog.sns.activity;

import android.os.Handler;
import android.os.Message;

import com.quavalia.frog.R;
import com.quavalia.frog.sns.bean.CommentBean;

final class PostsDetailsHandler extends Handler {

    private PostsDetailsActivity activity;

    PostsDetailsHandler(PostsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {

        switch (msg.what) {
        case 1:
            // arg1 1 replies to the post: arg2 is kept as position, the reply target is cleared,
            // and the keyboard opens without a hint.
            if (msg.arg1 == 1) {
                activity.position = msg.arg2;
                activity.replyId = "";
                activity.replyName = "";
                activity.showKeyboard("");
            } else if (msg.arg1 == 2) {
                activity.position = msg.arg2;
                // arg1 2 replies to a comment. obj must be a CommentBean, and its author's
                // nickname fills the REPLY_USER format string to make the hint.
                CommentBean bean = (CommentBean) msg.obj;
                activity.replyId = bean.getUserId();
                activity.replyName = bean.getNickName();
                String refReplyHost = activity.getString(R.string.REPLY_USER);
                String inputHint = String.format(refReplyHost, activity.replyName);
                activity.showKeyboard(inputHint);
            } else if (msg.arg1 == 0) {
                activity.resetInput();
            }
            break;

        default:
            break;
        }
    }
}
