/*
 * Loads the participations of one activity for SelectSignActivity. A loading dialog is shown in
 * onPrepare and closed in onResult.
 */
package com.quavalia.frog.activities.activity;

import java.util.ArrayList;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;

final class SelectSignLoadTask extends BackgroundWorker
{
	/**
	 * Screen whose signs list, adapter and list view this task updates.
	 */
	private SelectSignActivity activity;
	
	/**
	 * Activity id fixed at construction and sent to findActivityParticipate.
	 */
	private final String activityId;
	
	SelectSignLoadTask(SelectSignActivity activity, String activityId){
		this.activity = activity;
		this.activityId = activityId;
	}
	
	@Override
	protected final void onPrepare(){
		LoadingDialog.showLoadingCancelable(this.activity, this.activity.getString(R.string.dialog_loading), false);
	}

	@Override
	protected final void onResult(final Object result){
		// The dialog is dismissed before the response is inspected, so it closes on success and
		// failure alike.
		LoadingDialog.dismissLoading();
		final ResponseBean response = (ResponseBean)result;
		if(response.isSuccess()){
			// Rows are appended without clearing, so each successful run adds to the existing
			// list. A failure shows a toast and ends the refresh.
			this.activity.signs.addAll((ArrayList)response.getData());
			this.activity.adapter.notifyDataSetChanged();
			this.activity.listView.cancelRefresh();
		}else{
			AppHelper.showToast(this.activity, response.getInfo());
			this.activity.listView.cancelRefresh();
		}
	}
	
	@Override
	protected final Object doInBackground(){
		// Only the activity id is sent; the request carries no page number.
		return new ActivityApi().findActivityParticipate(this.activityId);
	}
}
