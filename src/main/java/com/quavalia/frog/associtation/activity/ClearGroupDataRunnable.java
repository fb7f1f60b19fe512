/*
 * Deletes the local chat records of the info screen's association group: the group itself, its
 * group chat list, its chat list item and its new-friend entries, all keyed by GroupPubname. The
 * data is read when run executes.
 */
package com.quavalia.frog.associtation.activity;

import com.quavalia.frog.im.data.ChatDao;

final class ClearGroupDataRunnable implements Runnable {

	private AssociationInfoActivity infoActivity;

	ClearGroupDataRunnable(AssociationInfoActivity infoAct) {
		this.infoActivity = infoAct;
	}

	@Override
	public final void run() {
		ChatDao chatDao = new ChatDao();
		chatDao.deleteGroup(infoActivity.associationData.getGroupPubname());
		chatDao.deleteGroupChatList(infoActivity.associationData.getGroupPubname());
		chatDao.deleteChatListItem(infoActivity.associationData.getGroupPubname());
		chatDao.deleteNewFriendByJid(infoActivity.associationData.getGroupPubname());
	}
}
