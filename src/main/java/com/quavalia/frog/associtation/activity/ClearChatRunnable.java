/*
 * Removes one group chat's local data by id: the group record, its message list, its chat-list
 * entry and any new-friend entry with that jid.
 */
package com.quavalia.frog.associtation.activity;

import com.quavalia.frog.im.data.ChatDao;

final class ClearChatRunnable implements Runnable
{
	private final String	id;
	
	ClearChatRunnable(AssociationChatActivity activity, String id)
	{
		this.id = id;
	}
	
	@Override
	public final void run()
	{
		ChatDao chatDao = new ChatDao();
		chatDao.deleteGroup(this.id);
		chatDao.deleteGroupChatList(this.id);
		chatDao.deleteChatListItem(this.id);
		chatDao.deleteNewFriendByJid(this.id);
	}
}
