/*
 * Sends a praise for the shown post through the activity's dataManager in the background. On
 * success the returned PraiseBean is added to both the detail and the circle beans, the updated
 * circleBean is set as result code 3, the praise list is redrawn and a success toast is shown.
 * Otherwise the server's info text is shown as a toast.
 */
package com.quavalia.frog.sns.activity;

import android.content.Intent;

import com.quavalia.frog.R;
import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.bean.PraiseBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;

final class WalkBarInfoAddCircleTask extends BackgroundWorker {

		private WalkBarInfoActivity	activity;

		private final CircleBean bean;
		
		WalkBarInfoAddCircleTask(WalkBarInfoActivity activity, CircleBean bean) {
			super();
			this.activity = activity;
			this.bean = bean;
		}

		@Override
		protected final Object doInBackground() {
			return activity.dataManager
				.praise(TApplication.dataManager.getId(), bean.getPostsId());
		}

		@Override
		protected final void onResult(Object object) {
			ResponseBean	responseBean = (ResponseBean) object;
			if(responseBean.isSuccess()){
				PraiseBean pb = (PraiseBean) responseBean.getData();
				// Both lists are updated so the detail view and the bean handed back to the caller
				// hold the same praises.
				activity.detailBean.getListPraise().add(pb);
				activity.circleBean.getListPraise().add(pb);
				activity.setResult(3, new Intent().putExtra("circleBean", activity.circleBean));
				activity.showPraiseList();
				AppHelper.showToast(activity, activity.getString(R.string.circle_prize_success));
			}else{
				AppHelper.showToast(activity, responseBean.getInfo());
			}
		}

		@Override
		protected final void onPrepare() {}
	}
