package com.quavalia.frog.sns.adapter;

import android.os.Handler;
import android.os.Message;

import com.quavalia.frog.system.bean.ResponseBean;

/**
 * Hands background results back to the adapter on this handler's thread. what 1 comes from
 * LoadDataTask (onPraised), 2 from FetchTask (onCircleDeleted) and 3 from FetchPageTask
 * (onCommentDeleted). arg1 is a row index, arg2 is also used
 * for 3, and unknown codes are dropped.
 */
final class FeedHandler extends Handler {
    private WalkBarListAdapter owner;

    FeedHandler(WalkBarListAdapter walkBarListAdapter) {
        this.owner = walkBarListAdapter;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                this.owner.onPraised(message.arg1, (ResponseBean) message.obj);
                return;
            case 2:
                this.owner.onCircleDeleted(message.arg1, (ResponseBean) message.obj);
                return;
            case 3:
                this.owner.onCommentDeleted(message.arg1, message.arg2, (ResponseBean) message.obj);
                return;
            default:
                return;
        }
    }
}
