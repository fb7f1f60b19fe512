/*
 * Runnable that, when run, deletes the friend message stored under postId through MessageDao's
 * static call, on whichever thread runs it.
 */
package com.quavalia.frog.sns.adapter;

import com.quavalia.frog.sns.message.MessageDao;

final class DeleteFeedTask implements Runnable {
    private final String postId;

    DeleteFeedTask(WalkBarListAdapter walkBarListAdapter, String postId) {
        this.postId = postId;
    }

    @Override
    public final void run() {
        MessageDao messageDao = new MessageDao();
        MessageDao.deleteFriendMessage(postId);
    }
}
