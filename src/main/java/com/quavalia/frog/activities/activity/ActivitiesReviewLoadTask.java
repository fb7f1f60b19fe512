/*
 * Loads one activity review in the background and shows it on the review detail screen. onPrepare
 * shows a non-cancelable loading dialog that onResult dismisses. doInBackground asks the screen's
 * dataRequest for the review of the stored activity id. onResult then either hands the returned
 * ActivitiesBean to ActivitiesReviewInfoActivity.showReviewInfo or shows the server's info message
 * as a toast.
 */
package com.quavalia.frog.activities.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.ActivitiesBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.database.AppHelper;

/**
 * 活动评价详情
 */
final class ActivitiesReviewLoadTask extends BackgroundWorker {

    private ActivitiesReviewInfoActivity activity;
    private final String activityId;

    ActivitiesReviewLoadTask(ActivitiesReviewInfoActivity activity, String activityId) {
        this.activity = activity;
        this.activityId = activityId;
    }

    @Override
    protected final void onPrepare() {
        LoadingDialog.showLoadingCancelable(activity,
                activity.getString(R.string.loading_text), false);
    }

    @Override
    protected final void onResult(Object result) {
        LoadingDialog.dismissLoading();
        // The cast relies on doInBackground passing findActivityReview's ResponseBean through
        // unchanged.
        ResponseBean responseBean = (ResponseBean) result;
        if (responseBean.isSuccess()) {
            ActivitiesReviewInfoActivity.showReviewInfo(activity, (ActivitiesBean) responseBean.getData());
        } else {
            AppHelper.showToast(activity, responseBean.getInfo());
        }
    }

    @Override
    protected final Object doInBackground() {
        return activity.dataRequest.findActivityReview(activityId);
    }
}
