/*
 * Fetches one page of comments for the review shown on ActivitiesReviewInfoActivity and merges it
 * into that screen's list. The page number lives in the activity's pageIndex. This task reads it
 * for the request and advances it after each successful load, so successive runs walk through the
 * pages. Resetting pageIndex to 1 makes the next result replace the list instead of extending it.
 */
package com.quavalia.frog.activities.activity;

import android.widget.ListView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.activities.bean.ActivityAddressBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.database.AppHelper;

import java.util.ArrayList;

/**
 * 评论列表加载
 */
final class ReviewListLoadTask extends
        BackgroundWorker {
    private ActivitiesReviewInfoActivity activity;

    ReviewListLoadTask(ActivitiesReviewInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(Object result) {
        ResponseBean responseBean = (ResponseBean) result;
        if (responseBean.isSuccess()) {
            // Page 1 means a fresh load, so earlier comments are dropped. For example, after pages
            // 1 and 2, a load at pageIndex 1 leaves only the new first page.
            if (1 == activity.pageIndex) {
                activity.commentList.clear();
            }
            activity.commentList.addAll((ArrayList<ActivityAddressBean>) responseBean.getData());
            activity.commentAdapter.notifyDataSetChanged();
            activity.commentListView.cancelRefresh();
            AppUtils.setListViewHeight((ListView) activity.commentListView.getContentView(), activity.halfScreenHeight);
            ++activity.pageIndex;
        } else {
            // When isStatus60039 is true, the pull-to-refresh state is also ended. The toast is
            // shown for every failure.
            if (responseBean.isStatus60039()) {
                activity.commentListView.cancelRefresh();
                activity.commentListView.onRefreshComplete();
            }
            AppHelper.showToast(activity, responseBean.getInfo());
        }
    }

    @Override
    protected final Object doInBackground() {
        return activity.dataRequest.findActivityReviewComments(activity.reviewId, String.valueOf(activity.pageIndex));
    }
}
