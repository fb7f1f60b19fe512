/*
 * Posts a new comment on the current review and, on success, updates the detail screen in place
 * without reloading the list. The comment bean returned by the server goes to the top of the list,
 * and the review's comment count is raised by one and shown on both the comment button and the
 * count label. The input panel is then hidden and the list height recomputed. On failure, only the
 * server's message is shown.
 */
package com.quavalia.frog.activities.activity;

import android.widget.ListView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.ActivityAddressBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.database.AppHelper;

/**
 * 发表评论
 */
final class ReviewPostTask extends BackgroundWorker {

    private ActivitiesReviewInfoActivity activity;
    private final String content;

    ReviewPostTask(ActivitiesReviewInfoActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(Object result) {
        ResponseBean responseBean = (ResponseBean) result;
        if (responseBean.isSuccess()) {
            ActivityAddressBean bean = (ActivityAddressBean) responseBean.getData();
            // The count is kept locally: a count of 4 becomes 5, and both labels read the comment
            // string followed by "(5)".
            activity.reviewInfo.setCommentCount(activity.reviewInfo.getCommentCount() + 1);
            activity.commentList.add(0, bean);
            activity.commentAdapter.notifyDataSetChanged();
            ((ListView) activity.commentListView.getContentView()).setSelection(0);
            activity.commentButton.setText(activity.getString(R.string.comment) + "("
                    + activity.reviewInfo.getCommentCount() + ")");
            activity.commentCountText.setText(activity.getString(R.string.comment) + "("
                    + activity.reviewInfo.getCommentCount() + ")");
            activity.hideInputPanel();
            AppUtils.setListViewHeight((ListView) activity.commentListView.getContentView(), activity.halfScreenHeight);
        } else {
            AppHelper.showToast(activity, responseBean.getInfo());
        }
    }

    @Override
    protected final Object doInBackground() {
        return activity.dataRequest.addActivityReviewComments(activity.reviewId, content);
    }
}
