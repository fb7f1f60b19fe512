package com.quavalia.frog.sns.adapter;

import com.base.app.util.AppUtils;
import com.quavalia.frog.sns.friendcircle.FriendCircleApi;
import com.quavalia.frog.system.bean.ResponseBean;

/**
 * Runs deleteFriendCircle off the UI thread and posts the result as message 2, with position in
 * arg1. FeedHandler passes it to onCircleDeleted.
 */
final class FetchTask implements Runnable {
    private WalkBarListAdapter owner;
    private final String talk;
    private final String userId;
    private final int position;

    FetchTask(WalkBarListAdapter walkBarListAdapter, String userId, String talk, int position) {
        this.owner = walkBarListAdapter;
        this.talk = userId;
        this.userId = talk;
        this.position = position;
    }

    @Override
    public final void run() {
        ResponseBean deleteFriendCircle = new FriendCircleApi().deleteFriendCircle(talk, userId);
        AppUtils.sendMessage(owner.handler, 2, position, 0, deleteFriendCircle);
    }
}
