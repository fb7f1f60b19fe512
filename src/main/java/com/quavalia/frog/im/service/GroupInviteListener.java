/*
 * Handles room invitations that arrive on the shared connection. For each one it builds a
 * MultiUserChat for the room and asks the service to join it, passing the room's local name and
 * the invitation message.
 */
package com.quavalia.frog.im.service;

import com.quavalia.frog.system.image.Logger;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.InvitationListener;
import org.jivesoftware.smackx.muc.MultiUserChat;

final class GroupInviteListener implements InvitationListener {
	private IMService service;

	GroupInviteListener(IMService imService) {
		this.service = imService;
	}

	public final void invitationReceived(Connection conn, String room,
			String inviter, String reason, String password, Message message) {
		Logger.log("群邀请监听inviter=====" + inviter);
		Logger.log("群邀请监听inviter=====" + message.toXML());
		MultiUserChat localMultiUserChat = new MultiUserChat(
				ConnectionManager.connection, room);
		String str = room.substring(0, room.lastIndexOf("@"));
		// Try joining up to three times
		for (int i = 0; (i < 3)
				&& (!this.service.joinGroupChat(localMultiUserChat, str, message)); i++)
			;
	}
}
