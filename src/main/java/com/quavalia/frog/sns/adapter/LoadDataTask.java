package com.quavalia.frog.sns.adapter;

import com.base.app.util.AppUtils;
import com.quavalia.frog.sns.friendcircle.FriendCircleApi;
import com.quavalia.frog.system.bean.ResponseBean;

/**
 * Runs FriendCircleApi.praise off the UI thread and posts the result as message 1, with position
 * in arg1. FeedHandler passes it to onPraised.
 */
final class LoadDataTask implements Runnable {
    private WalkBarListAdapter owner;
    private final String talk;
    private final String userId;
    private final int position;

    LoadDataTask(WalkBarListAdapter walkBarListAdapter, String userId, String talk, int position) {
        this.owner = walkBarListAdapter;
        this.talk = userId;
        this.userId = talk;
        this.position = position;
    }

    @Override
    public final void run() {
        new ResponseBean();
        new FriendCircleApi();
        ResponseBean praise = FriendCircleApi.praise(talk, userId);
        AppUtils.sendMessage(owner.handler, 1, position, 0, praise);
    }
}
