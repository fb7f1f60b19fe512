/*
 * Runnable that passes the stored comment id to MessageDao.removeReview when run;
 * FriendCircleApi.deleteComment schedules it after the server confirms a delete.
 */
package com.quavalia.frog.sns.friendcircle;

import com.quavalia.frog.sns.message.MessageDao;

final class DeleteLocalCommentTask implements Runnable {
    private final String commentId;

    DeleteLocalCommentTask(FriendCircleApi friendCircleApi, String commentId) {
        this.commentId = commentId;
    }

    @Override
    public final void run() {
        new MessageDao();
        MessageDao.removeReview(this.commentId);

    }
}
