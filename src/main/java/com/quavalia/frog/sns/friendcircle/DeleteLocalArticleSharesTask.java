/*
 * Runnable that passes the stored article id to MessageDao.markCorrelationRead when run;
 * FriendCircleApi.deleteFriendCircle schedules it after the server confirms a delete.
 */
package com.quavalia.frog.sns.friendcircle;

import com.quavalia.frog.sns.message.MessageDao;

final class DeleteLocalArticleSharesTask implements Runnable {
    private final String articleId;

    DeleteLocalArticleSharesTask(FriendCircleApi friendCircleApi, String articleId) {
        this.articleId = articleId;
    }

    @Override
    public final void run() {
        new MessageDao();
        MessageDao.markCorrelationRead(this.articleId);

    }
}
