/*
 * Handles per-row actions from friend-feed rows on behalf of a FriendListAdapter, reading and
 * writing the adapter's context, items and selectedPosition directly. Each call first stores
 * parentPosition as selectedPosition. Tasks started later, such as ResendWalkBarPostTask, use that
 * index to find the row they update.
 */
package com.quavalia.frog.sns.adapter;

import android.content.Intent;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.data.MemberInfoOpener;
import com.quavalia.frog.im.service.ConnectionManager;
import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.system.activity.LoginActivity;
import com.quavalia.frog.system.interf.TApplication;

/**
 * Dispatches row actions by code. 3 opens the member profile, 11 likes the post, 12 sends the
 * friend broadcasts, and 5 marks the selected row with isSend "1" and starts a ResendWalkBarPostTask.
 */
final class FriendItemActionListener implements
	com.quavalia.frog.sns.listener.ItemActionListener {
private FriendListAdapter adapter;

FriendItemActionListener(FriendListAdapter adapter) {
	this.adapter = adapter;
}

@Override
public void onItemAction(int action, View item,
		int position, int parentPosition,
		Object data) {
	// data must be a CircleBean, because it is cast without a check.
	CircleBean entity = (CircleBean) data;
	adapter.selectedPosition = parentPosition;
	switch (action) {
	case 3:
		MemberInfoOpener.openMemberInfo(
				adapter.context,
				entity.getUserNo());
		break;
	case 11:
		new LikeTask(adapter, entity);
		break;
	case 12:
		// With no data manager or no login, the login screen opens. If the user is logged in but
		// not connected, nothing happens.
		if (TApplication.dataManager != null
				&& TApplication.dataManager
						.isLogin()) {
			if (ConnectionManager
					.isConnected()) {
				// One Intent object is reused for both broadcasts. After the deletefriend send,
				// the action is switched and more extras are added, so the addfriend broadcast
				// also carries the earlier memberuserJid and issend extras.
				Intent newfriend = new Intent();
				newfriend
						.setAction("com.quavalia.frog.im.service.IMService.deletefriend");
				newfriend
						.putExtra(
								"memberuserJid",
								entity.getUserNo()
										+ "@"
										+ ConnectionManager.connection
												.getServiceName());
				newfriend
						.putExtra(
								TApplication.appContext
										.getString(R.string.key_issend),
								false);
				adapter.context
						.sendBroadcast(newfriend);
				newfriend
						.setAction("com.quavalia.frog.im.service.IMService.addfriend");
				newfriend
						.putExtra(
								"memberuserno",
								entity.getUserNo());
				newfriend
						.putExtra(
								adapter.context
										.getString(R.string.key_state),
								adapter.selectedPosition);
				adapter.context
						.sendBroadcast(newfriend);
				// host is built from the row at parentPosition rather than from entity. It becomes
				// the title of the notice that SendMessageTask saves.
				String host = ((CircleBean) adapter.items
						.get(parentPosition))
						.getUserNo()
						+ "@"
						+ ConnectionManager.connection
								.getServiceName();
				adapter.sendMessage(host,entity);
				break;
			}
		} else {
			AppUtils.startActivity(
					adapter.context,
					LoginActivity.class);
		}
		break;
	case 5:
		((CircleBean) adapter.items
				.get(adapter.selectedPosition))
				.setIsSend("1");
		adapter.notifyDataSetChanged();
		// The selected row's content text goes into the task's targetId parameter, and
		// TApplication.dataManager must be non-null here.
		new ResendWalkBarPostTask( adapter,
				TApplication.dataManager.getId(),
				((CircleBean) adapter.items.get(adapter.selectedPosition))
						.getContentText());
		break;
	}

}}
