/*
 * Loads rescues for RescueListActivity ten at a time and merges them into the activity's shared
 * rescues list. doInBackground picks the page: while loading is true it always asks for page 1,
 * otherwise it asks for the current page. onResult first removes any empty view, then adds the
 * rows. On failure it shows a placeholder, a retry view or a toast instead.
 */
package com.quavalia.frog.activities.activity;

import java.util.ArrayList;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;

final class RescueListLoadTask extends BackgroundWorker
{
	final RescueListActivity activity;
	
	RescueListLoadTask(RescueListActivity activity){
		this.activity = activity;
	}
	
	@Override
	protected final void onPrepare(){
	}

	@Override
	protected final void onResult(final Object result){
		final ResponseBean response = (ResponseBean)result;
		RescueListActivity.removeViewSafely(this.activity.containerLayout, this.activity.emptyView);
		if(response.isSuccess()){
			// On page 1 the old rows are cleared first, so the first page replaces the list
			// instead of appending to it.
			if(1 == this.activity.page){
				this.activity.rescues.clear();
			}
			ArrayList list = (ArrayList)response.getData();
			if(this.activity.loading){
				RescueListActivity.addNewRescues(this.activity, list);
				RescueListActivity.resetLoading(this.activity, false);
			}else{
				this.activity.rescues.addAll(list);
				this.activity.adapter.notifyDataSetChanged();
				// The page advances only after a success, and not for a refresh, which loads page 1.
				this.activity.page++;
			}
			this.activity.listView.cancelRefresh();
		}else{
			// When isStatus60039 holds, the refresh is completed. If no rows are shown at all, the
			// empty-data placeholder is also added below refresh_root.
			if(response.isStatus60039()){
				if(this.activity.rescues.size() == 0){
					this.activity.listView.onRefreshComplete();
					this.activity.emptyView = this.activity.createPlaceholderView(R.drawable.list_hint_icon, this.activity.getString(R.string.hint_empty_data));
					RescueListActivity.addViewBelow(this.activity.containerLayout, this.activity.emptyView, R.id.refresh_root);
				}else{
					this.activity.listView.onRefreshComplete();
				}
			}else{
				this.activity.listView.cancelRefresh();
				// Other failures on page 1 show an error view whose click goes to
				// RescueListRetryClickListener. On later pages only a toast appears and the rows
				// already shown stay.
				if(1 == this.activity.page){
					this.activity.loadingView = this.activity.createErrorView();
					this.activity.loadingView.setOnClickListener(new RescueListRetryClickListener(this));
					RescueListActivity.addViewBelow(this.activity.containerLayout, this.activity.loadingView, R.id.refresh_root);
				}else{
					AppHelper.showToast(this.activity, response.getInfo());
				}
			}
		}
	}
	
	@Override
	protected final Object doInBackground(){
		ResponseBean response = null;
		if(this.activity.loading){
			response = new ActivityApi().findRescueList(this.activity.activitiesId, "1", "10", "");
		}else{
			response = new ActivityApi().findRescueList(this.activity.activitiesId, String.valueOf(this.activity.page), "10", "");
		}
		return response;
	}
}
