/*
 * Fetches the current user's rooms and writes each room's name and portrait into the service's
 * maps by group id, without clearing them first. It broadcasts updateMessageList whether or not
 * the fetch succeeded, and it starts no group listeners.
 */
package com.quavalia.frog.im.service;

import android.content.Intent;

import com.quavalia.frog.im.action.GroupApi;
import com.quavalia.frog.im.bean.GroupBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;

final class LoadMessageListTask implements Runnable {
	private IMService service;

	LoadMessageListTask(IMService service) {
		this.service = service;
	}

	public final void run() {
		ResponseBean localResponseBean = new GroupApi()
				.getMyRooms(TApplication.dataManager.getId());
		if (localResponseBean.isSuccess()) {
			this.service.pendingItems = ((ArrayList) localResponseBean
					.getData());
			if (this.service.pendingItems.size() > 0)
				for (int i = 0; i < this.service.pendingItems.size(); i++) {
					// put overwrites entries with the same id, so groups missing from the new
					// response keep their old name and portrait.
					this.service.groupNames.put(
							((GroupBean) this.service.pendingItems.get(i))
									.getGroupId(),
							((GroupBean) this.service.pendingItems.get(i))
									.getGroupName());
					this.service.groupPortraits
							.put(((GroupBean) this.service.pendingItems.get(i))
									.getGroupId(),
									((GroupBean) this.service.pendingItems
											.get(i)).getGroupLocation());
				}
		}
		// This broadcast also goes out after a failed fetch.
		Intent intent = new Intent();
		intent.setAction("com.quavalia.frog.im.service.updateMessageList");
		this.service.sendBroadcast(intent);
	}
}
