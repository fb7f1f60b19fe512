/*
 * Loads the whole contact list through the activity's helper, with two empty arguments. On success
 * it replaces the static selectedUsers list, removes the footer loading view and refreshes the
 * adapter.
 */
package com.quavalia.frog.activities.activity;

import java.util.ArrayList;

import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;

final class SelectUserLoadTask extends BackgroundWorker
{
	private SelectRegistrationUserActivity activity;
	
	SelectUserLoadTask(SelectRegistrationUserActivity activity){
		this.activity = activity;
	}
	
	@Override
	protected final void onPrepare(){
	}

	@Override
	protected final void onResult(final Object result){
		final ResponseBean response = (ResponseBean)result;
		if(response.isSuccess()){
			// selectedUsers is static, so clearing it also clears what
			// SelectUserConfirmClickListener and SelectUserItemClickListener read. Failures leave
			// the list and the footer as they were.
			SelectRegistrationUserActivity.selectedUsers.clear();
			SelectRegistrationUserActivity.selectedUsers.addAll((ArrayList)response.getData());
			SelectRegistrationUserActivity.removeLoadingView(this.activity, this.activity.footerView);
			this.activity.adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected final Object doInBackground(){
		return this.activity.helper.findContactList("", "");
	}
}
