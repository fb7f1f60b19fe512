/*
 * Reads the friend user numbers from ChatDao on a background thread and replaces the activity's
 * stringList with them. SearchFriendItemClickListener checks that list to choose between opening a
 * chat and opening member info.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;

final class SearchFriendLoadTask extends BackgroundWorker {

    /**
     * 查找朋友
     */
    private SearchFriendActivity activity;

    SearchFriendLoadTask(SearchFriendActivity activity) {
        this.activity = activity;
    }

    @Override protected final void onPrepare() {

    }

    /**
     * 在子线程中调用获取数据
     *
     * @return 数据列表
     */
    @Override protected final Object doInBackground() {
        ChatDao chatDao = new ChatDao();
        return chatDao.getFriendUserNos();
    }

    /**
     * 请求回调
     *
     * @param result 回调结果
     */
    @Override protected final void onResult(Object result) {
        // Clearing before filling makes a reload replace the list instead of growing it.
        activity.stringList.clear();
        activity.stringList.addAll((ArrayList<String>) result);
    }
}
