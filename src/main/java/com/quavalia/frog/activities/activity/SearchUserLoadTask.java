/*
 * Fetches one page of users for SearchUserActivity, using the activity id, the user type, the page
 * and the keyword captured at creation. The result is merged into the activity's shared users
 * list.
 */
package com.quavalia.frog.activities.activity;

import java.util.ArrayList;

import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;

final class SearchUserLoadTask extends BackgroundWorker
{
	private SearchUserActivity activity;
	
	/**
	 * The keyword is fixed when the task is built, so edits to the field during the request do not
	 * change what is sent.
	 */
	private final String keyword;
	
	SearchUserLoadTask(SearchUserActivity activity, String keyword){
		this.activity = activity;
		this.keyword = keyword;
	}
	
	@Override
	protected final void onPrepare(){
	}

	@Override
	protected final void onResult(final Object result){
		LoadingDialog.dismissLoading();
		final ResponseBean response = (ResponseBean)result;
		if(response.isSuccess()){
			// A new search sets page to 1, so the list is replaced. Later successes append and
			// advance page: after page 1 loads, page becomes 2 for the next call.
			if(1 == this.activity.page){
				this.activity.users.clear();
			}
			this.activity.users.addAll((ArrayList)response.getData());
			this.activity.adapter.notifyDataSetChanged();
			this.activity.page++;
			this.activity.listView.cancelRefresh();
		}else{
			if(response.isStatus60039()){
				if(0 == this.activity.users.size()){
					this.activity.listView.onRefreshComplete();
				}else{
					this.activity.listView.onRefreshComplete();
				}
			}else{
				AppHelper.showToast(this.activity, response.getInfo());
				this.activity.listView.cancelRefresh();
			}
		}
	}
	
	@Override
	protected final Object doInBackground(){
		return new ActivityApi().findUsers(this.activity.activitiesId, this.activity.userType, String.valueOf(this.activity.page), this.keyword);
	}
}
