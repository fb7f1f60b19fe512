/*
 * Loads a post's detail through the activity's dataManager. On success it counts one more view,
 * hands the updated CircleBean back with result code 3, and shows the detail and praise list.
 */
package com.quavalia.frog.sns.activity;

import android.content.Intent;

import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.image.BackgroundWorker;

final class WalkBarInfoLoadTask extends BackgroundWorker {

    private WalkBarInfoActivity activity;

    private final String articleId;

    WalkBarInfoLoadTask(WalkBarInfoActivity activity, String articleId) {
        this.activity = activity;
        this.articleId = articleId;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(Object result) {
        // The loading view and the pull-to-refresh state are both ended before the result is
        // checked, so they also stop after a failure.
        activity.removeLoadingView(activity.loadingView);
        ResponseBean bean = ((ResponseBean) result);
        activity.listView.onRefreshComplete();
        if (bean.isSuccess()) {
            // The view count is raised locally, for example from 41 to 42, rather than read from
            // the response.
            activity.circleBean.setAccessnum(activity.circleBean.getAccessnum() + 1);
            activity.setResult(3, new Intent().putExtra("circleBean", activity.circleBean));
            // detailBean is set before showDetail and showPraiseList are called.
            // WalkBarInfoMapListener also checks it.
            activity.detailBean = (CircleBean) bean.getData();
            activity.showDetail();
            activity.showPraiseList();
        }
    }

    @Override
    protected final Object doInBackground() {
        return activity.dataManager.requestFriendCircleDetail(TApplication.dataManager.getId(), articleId);
    }
}
