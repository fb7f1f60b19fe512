/*
 * Sends a presence subscription request to the given JID over the shared static connection and
 * broadcasts the new friend's JID. It then passes the JID, the remark, the service's group name
 * map and its group portrait map to the chat store. Last, it broadcasts the request id so the
 * caller can match this run to its request.
 */
package com.quavalia.frog.im.service;

import com.quavalia.frog.R;
import android.content.Intent;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Presence;

final class AddFriendTask implements Runnable {
	private final String jid;
	private final int requestId;
	private final String remark;
	private IMService service;

	AddFriendTask(IMService paramIMService, String paramString1,
			String paramString2, int paramInt) {
		this.service = paramIMService;
		this.jid = paramString1;
		this.remark = paramString2;
		this.requestId = paramInt;
	}

	public final void run() {

		String jid = this.jid;
		XMPPConnection connection = ConnectionManager.connection;
		IMService service = this.service;
		Presence localPresence = new Presence(Presence.Type.subscribe);
		localPresence.setTo(jid);
		// No send result is checked here, so both broadcasts that follow go out whenever
		// sendPacket returns without throwing.
		connection.sendPacket(localPresence);
		Intent localIntent1 = new Intent();
		localIntent1.putExtra("newfriendJid", jid);
		localIntent1
				.setAction("com.quavalia.frog.im.service.IMService.addfriend_message");
		service.sendBroadcast(localIntent1);

		this.service.chatStore.runSendGroupMessage(this.jid, this.remark, 1,
				this.service.groupNames, this.service.groupPortraits);

		Intent localIntent2 = new Intent();
		// The extra's key is read from a string resource, so receivers must look it up with the
		// same resource id.
		localIntent2.putExtra(service.getString(R.string.intent_key_message_position), this.requestId);
		localIntent2
				.setAction("com.quavalia.frog.im.service.IMService.sendverifysuccess");
		this.service.sendBroadcast(localIntent2);
	}
}
