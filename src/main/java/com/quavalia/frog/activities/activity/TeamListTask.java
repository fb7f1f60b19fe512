/*
 * Loads the group sign-up list for activitiesId through activitiesManager and merges it into
 * MyTeamActivity.members. The empty view is removed on every result, and page 1 replaces the
 * members while later pages append to them.
 */
package com.quavalia.frog.activities.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;

final class TeamListTask extends BackgroundWorker {
    final MyTeamActivity activity;

    TeamListTask(MyTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(Object result) {
        ResponseBean responseBean = (ResponseBean) result;
        activity.removeViewSafely(activity.headerLayout, activity.emptyView);
        if (responseBean.isSuccess()) {
            if (1 == activity.page) {
                activity.members.clear();
            }
            // The data is cast to a raw ArrayList, so a payload that is not a list throws
            // ClassCastException here.
            activity.members.addAll((ArrayList) responseBean.getData());
            activity.memberAdapter.notifyDataSetChanged();
        } else {
            // Only the failure path calls onRefreshComplete. On page 1 an error view with a retry
            // listener is placed below view_title, and on later pages only a toast is shown, so
            // the loaded members stay.
            activity.listView.onRefreshComplete();
            if (1 == activity.page) {
                activity.loadingView = activity.createErrorView();
                activity.loadingView.setOnClickListener(new TeamListRetryClickListener(this));
                activity.addViewBelow(activity.headerLayout, activity.loadingView, R.id.view_title);
            } else {
                AppHelper.showToast(activity, responseBean.getInfo());
            }
        }
    }

    @Override
    protected final Object doInBackground() {
        return activity.activitiesManager.getGroupSignupList(activity.activitiesId);
    }

}
