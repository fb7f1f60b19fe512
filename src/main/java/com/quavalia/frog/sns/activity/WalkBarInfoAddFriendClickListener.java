/*
 * Handles the add-friend button: for a logged-in user with a loaded detailBean it sends two IM
 * service broadcasts and calls reply, while a logged-out user is sent to LoginActivity.
 */
package com.quavalia.frog.sns.activity;

import android.content.Intent;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.service.ConnectionManager;
import com.quavalia.frog.system.activity.LoginActivity;
import com.quavalia.frog.system.interf.TApplication;

final class WalkBarInfoAddFriendClickListener implements View.OnClickListener{

	private WalkBarInfoActivity activity;
	
	WalkBarInfoAddFriendClickListener(WalkBarInfoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View arg0) {
		if(TApplication.dataManager.isLogin()){
			if(activity.detailBean != null){
				// The same Intent is reused: it is first sent as deletefriend with the member JID,
				// then its action becomes addfriend and memberuserno is added before it is sent
				// again, so the second broadcast also carries the first extras.
				Intent intent = new Intent();
				intent.setAction("com.quavalia.frog.im.service.IMService.deletefriend");
				intent.putExtra("memberuserJid", activity.detailBean.getUserNo()+"@"+ConnectionManager.connection.getServiceName());
				intent.putExtra(TApplication.appContext.getString(R.string.jid), false);
				activity.sendBroadcast(intent);
				intent.setAction("com.quavalia.frog.im.service.IMService.addfriend");
				intent.putExtra("memberuserno", activity.detailBean.getUserNo());
				activity.sendBroadcast(intent);
				activity.reply(activity.detailBean.getUserNo()+"@"+ConnectionManager.connection.getServiceName(),activity.detailBean);
			}
		}else{
			AppUtils.startActivity(activity, LoginActivity.class); 
		}
	}

}
