/*
 * Performs an anonymous login for the given account off the main thread and reports the result to
 * a LiveActivitiesListView. On success it starts the owner's list load, the IM service and the
 * per-user database, all with the user number from dataManager. On failure it shows a retryable
 * placeholder on the first page, or a toast otherwise.
 */
package com.quavalia.frog.activities.chatroom;

import android.content.Intent;

import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.user.AccountApi;

final class LoginTask extends BackgroundWorker{

	/**
	 * Package-visible so that DataRetryClickListener can reach the list view.
	 */
	final LiveActivitiesListView owner;
	
	private final String account;
	
	LoginTask(LiveActivitiesListView owner, String account){
		this.owner = owner;
		this.account = account;
	}
	
	@Override
	protected final void onPrepare() {
	}

	@Override
	protected final void onResult(Object result) {

		ResponseBean responseBean = (ResponseBean)result;
		if (responseBean.isSuccess()) { // success
			// The user number the anonymous login stored is read back from dataManager, so
			// owner, service and database all get the stored value.
			owner.startListLoad(TApplication.dataManager.getUserNo());
			Intent intent = new Intent();
            intent.putExtra("account", TApplication.dataManager.getUserNo());
            intent.putExtra("password", "IM_PASSWORD_PLACEHOLDER");
    		intent.setAction("com.quavalia.frog.im.service.IMService");
    		// Restricting the intent to this package keeps the service intent explicit.
    		intent.setPackage(owner.context.getPackageName());
    		owner.context.startService(intent);
    		AppHelper.initDatabase(TApplication.dataManager.getUserNo());
		} else {
			// On the first page there is nothing to show yet, so a full placeholder with retry
			// replaces the list; later pages keep the loaded rows and only toast the server
			// message.
			if (1 == owner.page) 
			{
				owner.emptyView = owner.createEmptyView();
				owner.emptyView.setOnClickListener(new DataRetryClickListener(this));
				owner.addFullView(owner.container, owner.emptyView);
			} else {
				AppHelper.showToast(owner.context, responseBean.getInfo());
			}
		}
	
	}

	@Override
	protected final Object doInBackground() {
		AccountApi accountApi = new AccountApi();
		ResponseBean responseBean = accountApi.anonymousLogin(account);
		return responseBean;
	}

}
