package com.quavalia.frog.sns.adapter;

import com.base.app.util.AppUtils;
import com.quavalia.frog.sns.friendcircle.FriendCircleApi;
import com.quavalia.frog.system.bean.ResponseBean;

/**
 * Runs deleteComment off the UI thread. firstVisible and lastVisible travel as arg1 and arg2 of
 * message 3, which FeedHandler passes to onCommentDeleted.
 */
final class FetchPageTask implements Runnable {
    private WalkBarListAdapter owner;
    private final String circleId;
    private final String userId;
    private final int firstVisible;
    private final int lastVisible;

    FetchPageTask(WalkBarListAdapter walkBarListAdapter, String userId, String talk, int i, int i2) {
        this.owner = walkBarListAdapter;
        this.circleId = userId;
        this.userId = talk;
        this.firstVisible = i;
        this.lastVisible = i2;
    }

    @Override
    public final void run() {
        ResponseBean deleteComment = new FriendCircleApi().deleteComment(circleId, userId);
        AppUtils.sendMessage(owner.handler, 3, firstVisible, lastVisible, deleteComment);
    }
}
