/*
 * Calls ChatDao's delete methods for jid in turn (group, group chat list, chat list item and
 * new-friend rows), then broadcasts updatemessageui. Unlike IncomingMessageTask, it adds no
 * update-key extra.
 */
package com.quavalia.frog.im.data;

import android.content.Intent;

import com.quavalia.frog.system.interf.TApplication;

final class MessageUiUpdateTask implements Runnable {
	private final String jid;

	MessageUiUpdateTask(MessageSender paramMessageSender, String jid) {
		this.jid = jid;
	}

	@Override
	public final void run() {
		new ChatDao();
		ChatDao.deleteGroup(this.jid);
		ChatDao.deleteGroupChatList(this.jid);
		ChatDao.deleteChatListItem(this.jid);
		ChatDao.deleteNewFriendByJid(this.jid);
		Intent localIntent = new Intent();
		localIntent
				.setAction("com.quavalia.frog.im.service.IMService.updatemessageui");
		TApplication.appContext.sendBroadcast(localIntent);
	}
}
