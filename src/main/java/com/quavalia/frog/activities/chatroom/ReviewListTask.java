/*
 * Fetches one page of activity reviews for a ReviewListView and merges it into the owner's list,
 * adapter and pull-to-refresh state. The page to fetch and the list to fill live on the owner, so
 * pull-down resets and retries only change those before a new task runs.
 */
package com.quavalia.frog.activities.chatroom;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.ActivitiesBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;

final class ReviewListTask extends BackgroundWorker{
	
	final ReviewListView owner;
	
	ReviewListTask(ReviewListView owner) {
		this.owner = owner;
	}

	@Override
	protected final void onPrepare() {
		
	}

	@Override
	protected final void onResult(Object result) {
		ResponseBean responseBean = (ResponseBean)result;
		// The loading view goes away whatever the outcome.
		owner.removeFromLayout(owner.contentLayout, owner.statusView);
		if(responseBean.isSuccess()){
			if (1 == owner.page) {
				owner.reviews.clear();
			}
			// For example, with 20 reviews loaded and an empty page returned, previousSize and the
			// new size are both 20, so onRefreshComplete is called; page still advances.
			owner.previousSize = owner.reviews.size();
			owner.reviews.addAll((ArrayList<ActivitiesBean>)responseBean.getData());
			owner.adapter.notifyDataSetChanged();
			++owner.page;
			owner.listView.cancelRefresh();
			if(owner.reviews.size() == 0){
				owner.emptyView = owner.createInfoItem(R.drawable.nodata, owner.context.getString(R.string.not_have_activitys_review_does), "", null);
				owner.emptyView.setOnClickListener(new EmptyRetryClickListener(this));
				owner.addFullView(owner.contentLayout, owner.emptyView);
			} else if (owner.previousSize == owner.reviews.size()) {
				owner.listView.onRefreshComplete();
			}
			
		}else{
			// A 60039 status keeps the existing rows and only ends the refresh.
			if(responseBean.isStatus60039()) {
				if(owner.reviews.size() == 0) {
					owner.listView.cancelRefresh();
				} else {
					owner.listView.onRefreshComplete();
				}
			} else {
				owner.listView.cancelRefresh();
				// Only the first page gets a full retryable error view; later pages keep the
				// loaded rows and show a toast.
				if(1 == owner.page){
					owner.errorView = owner.createEmptyView();
					owner.errorView.setOnClickListener(new ReviewRetryClickListener(this));
					owner.addFullView(owner.contentLayout, owner.errorView);
				} else {
					AppHelper.showToast(owner.context, responseBean.getInfo());
				}
			}
		}
	}

	@Override
	protected final Object doInBackground() {
		ResponseBean responseBean = owner.dataLoader.findActivityReviews(String.valueOf(owner.page));
		return responseBean;
	}

}
