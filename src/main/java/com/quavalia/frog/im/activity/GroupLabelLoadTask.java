/*
 * Fetches the group label list through GroupApi on a background thread. On a successful response
 * it replaces the activity's labels with the returned data and asks the activity to redraw the
 * label tabs; a failed response leaves both unchanged.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.im.action.GroupApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;

final class GroupLabelLoadTask extends BackgroundWorker {

    /**
     * 群聊天资料
     */
    private UpdateGroupLabelActivity activity;

    GroupLabelLoadTask(UpdateGroupLabelActivity activity) {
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
        GroupApi chatAction = new GroupApi();
        return chatAction.getGroupLabels();
    }

    /**
     * 请求回调
     *
     * @param result 回调结果
     */
    @Override protected final void onResult(Object result) {

        ResponseBean response = (ResponseBean) result;

        if (response.isSuccess()) {
            // Clearing first means a reload replaces the labels instead of appending duplicates.
            activity.labels.clear();
            activity.labels.addAll((ArrayList) response.getData());
            activity.showLabelTabs();
        }
    }
}
