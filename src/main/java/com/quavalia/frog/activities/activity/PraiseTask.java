/*
 * Likes the review shown by ActivitiesReviewInfoActivity through a BackgroundWorker, reading that
 * activity's dataRequest and reviewId and then writing back to its reviewInfo and supportButton.
 */
package com.quavalia.frog.activities.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;

/**
 * 活动回顾点赞。成功后本地点赞数加一并刷新按钮文字，失败时提示服务器信息。
 */
final class PraiseTask extends BackgroundWorker {

	private ActivitiesReviewInfoActivity activity;

	PraiseTask(ActivitiesReviewInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPrepare() {
	}

	@Override
	protected final Object doInBackground() {
		// onResult casts whatever this returns to ResponseBean, so the request must return one.
		return activity.dataRequest.addActivityReviewPraise(activity.reviewId);
	}

	@Override
	protected final void onResult(Object result) {
		ResponseBean responseBean = (ResponseBean) result;
		if (responseBean.isSuccess()) {
			activity.reviewInfo.setPraised("1");
			activity.reviewInfo.setPraiseCount(activity.reviewInfo.getPraiseCount() + 1);
			// Example: a count of 4 becomes 5, and the button shows the label followed by "(5)".
			activity.supportButton.setText(activity.getString(R.string.label_praise) + "("
					+ activity.reviewInfo.getPraiseCount() + ")");
		} else {
			AppHelper.showToast(activity, responseBean.getInfo());
		}
	}
}
