/*
 * Reacts to presence packets. A subscribe request plays the notification sound and queues a
 * FriendCheckTask for the sender. A subscribed notice runs the chat store's invite task unless the
 * stored new-friend type is "3". An unsubscribe is only logged, and packets without a type are
 * ignored.
 */
package com.quavalia.frog.im.service;

import com.base.app.util.AppUtils;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.image.Logger;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;

final class PresenceListener implements PacketListener {
	private IMService service;

	PresenceListener(IMService paramIMService) {
		this.service = paramIMService;
	}

	public final void processPacket(Packet paramPacket) {
		Presence localPresence = (Presence) paramPacket;
		if (localPresence.getType() != null) {
			if (localPresence.getType().equals(Presence.Type.subscribe)) {
				this.service.playNotificationSound();
				AppUtils.execute(new FriendCheckTask(this.service, localPresence.getFrom()));
				return;
			}
			if (localPresence.getType().equals(Presence.Type.subscribed)) {
				// The type is looked up by the sender's JID and the part before its last "@". Type
				// "4" skips the sound but still runs the invite task.
				String str1 = new ChatDao().getNewFriendType(
						localPresence.getFrom(),
						localPresence.getFrom().substring(0,
								localPresence.getFrom().lastIndexOf("@")));
				if (!str1.equals("3")) {
					if (!str1.equals("4"))
						this.service.playNotificationSound();
					this.service.chatStore.runInviteTask(
							localPresence.getFrom(), this.service.groupNames,
							this.service.groupPortraits);
				}
			}
		} else {
			return;
		}
		// Subscribe returns earlier, so only other typed presences reach this check.
		if (localPresence.getType().equals(Presence.Type.unsubscribe))
			Logger.log("收到好友不同意添加通知了。。。。。。。。。。");
	}
}
