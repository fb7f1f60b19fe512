/*
 * Runnable that passes the stored article id to MessageDao.removeReview when run;
 * FriendCircleApi.deleteFriendCircle schedules it after the server confirms a delete.
 */
package com.quavalia.frog.sns.friendcircle;

import com.quavalia.frog.sns.message.MessageDao;

final class DeleteLocalArticleTask implements Runnable {
    private final String articleId;

    DeleteLocalArticleTask(FriendCircleApi friendCircleApi, String articleId) {
        this.articleId = articleId;
    }

    @Override
    public final void run() {
        new MessageDao();
        MessageDao.removeReview(this.articleId);

    }
}
