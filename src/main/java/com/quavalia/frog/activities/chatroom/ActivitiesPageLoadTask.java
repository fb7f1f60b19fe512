/*
 * Reads stored chat messages for one activity on the supplied executor and hands the last entry of
 * the result to LiveActivitiesListView.applyMessage.
 */
package com.quavalia.frog.activities.chatroom;

import com.quavalia.frog.activities.bean.ActivityExtraBean;
import com.quavalia.frog.activities.util.ChatMessageDao;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/** 获取消息数据库 */
final class ActivitiesPageLoadTask extends BackgroundWorker {
    private final String source;
    private LiveActivitiesListView outer;

    ActivitiesPageLoadTask(LiveActivitiesListView outer, ExecutorService executor, String source) {
        super(executor);
        this.outer = outer;
        this.source = source;
    }

    @Override
    protected void onPrepare() {

    }

    @Override
    protected Object doInBackground() {
        // The activity id is the only varying argument; 0 and 20 are fixed.
        return new ChatMessageDao().queryMessages(source, 0, 20);
    }

    @Override
    protected void onResult(Object result) {
        ArrayList<ActivityExtraBean> list = (ArrayList<ActivityExtraBean>) result;
        // An empty result changes nothing; otherwise only the last element is applied.
        if (list.size() > 0) {
            // 刷新消息
            outer.applyMessage((ActivityExtraBean) list.get(list.size() - 1));
        }
    }
}
