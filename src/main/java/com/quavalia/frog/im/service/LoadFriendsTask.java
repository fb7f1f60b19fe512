/*
 * Fetches the current user's rooms from GroupApi and stores the list both in the service and in
 * TApplication.groupList. For each room it fills the service's groupNames and groupPortraits maps,
 * keyed by group id, and starts a group listener.
 */
package com.quavalia.frog.im.service;

import com.quavalia.frog.im.action.GroupApi;
import com.quavalia.frog.im.bean.GroupBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;

final class LoadFriendsTask implements Runnable {
	private IMService service;

	LoadFriendsTask(IMService service) {
		this.service = service;
	}

	public final void run() {
		// groupNames is cleared before the fetch, so a failed fetch leaves it empty while
		// groupPortraits keeps its old entries.
		this.service.groupNames.clear();
		ResponseBean localResponseBean = new GroupApi()
				.getMyRooms(TApplication.dataManager.getId());
		if (localResponseBean.isSuccess()) {
			this.service.pendingItems = ((ArrayList) localResponseBean
					.getData());
			// Both fields now refer to the same list object.
			TApplication.groupList = this.service.pendingItems;
			if (this.service.pendingItems.size() > 0)
				for (int i = 0; i < this.service.pendingItems.size(); i++) {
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
					// Listeners start one per room, in list order, after that room's name and
					// portrait are stored.
					IMService.startGroupListener(this.service,
							
							((GroupBean) this.service.pendingItems.get(i))
									.getGroupId(),
							((GroupBean) this.service.pendingItems.get(i))
									.getGroupName(),
							((GroupBean) this.service.pendingItems.get(i))
									.getGroupLocation());
				}
		} else {
			return;
		}
	}
}
