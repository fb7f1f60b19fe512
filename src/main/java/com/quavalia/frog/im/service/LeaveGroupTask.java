/*
 * Removes the group's chat from the service map and leaves the room only if a chat was stored. The
 * group's name and portrait entries are dropped either way.
 */
package com.quavalia.frog.im.service;

import org.jivesoftware.smackx.muc.MultiUserChat;

/**
 * 退出群：离开群聊房间，不再接收其消息
 */
final class LeaveGroupTask implements Runnable {
	private IMService service;
	private final String groupId;

	LeaveGroupTask(IMService service, String groupId) {
		this.service = service;
		this.groupId = groupId;
	}

	public final void run() {
		MultiUserChat chat = this.service.groupChats.remove(this.groupId);
		if (chat != null) {
			chat.leave();
		}
		this.service.groupNames.remove(this.groupId);
		this.service.groupPortraits.remove(this.groupId);
	}
}
