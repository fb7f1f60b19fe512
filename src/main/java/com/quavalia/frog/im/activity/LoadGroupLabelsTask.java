/*
 * Fetches group labels off the UI thread through the activity's groupApi. A successful response
 * replaces the contents of activity.labels, and refreshLabelTabs then redraws the tabs.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;

final class LoadGroupLabelsTask extends BackgroundWorker {
    private CreateGroupActivity activity;

    LoadGroupLabelsTask(CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(Object result) {
        ResponseBean responseBean = (ResponseBean) result;
        if (responseBean.isSuccess()) {
            // On failure the old labels stay; on success the same list object is cleared and
            // refilled rather than replaced.
            this.activity.labels.clear();
            this.activity.labels.addAll((ArrayList) responseBean.getData());
            this.activity.refreshLabelTabs();
        }
    }

    @Override
    protected final Object doInBackground() {
        return this.activity.groupApi.getGroupLabels();
    }
}
