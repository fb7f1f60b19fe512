/*
 * Removes a contact through AppUtils. On success it runs the chat store's group task for that JID
 * and sends the contact a message whose subject is "17" and which has no body. When notifyResult
 * is set, it then broadcasts whether the removal worked.
 */
package com.quavalia.frog.im.service;

import com.quavalia.frog.R;
import android.content.Intent;

import com.im.xmpp.util.AppUtils;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;

final class DeleteFriendTask extends Thread {
	private IMService service;
	private final String jid;
	private final boolean notifyResult;

	DeleteFriendTask(IMService imService, String jid, boolean paramBoolean) {
		this.service = imService;
		this.jid = jid;
		this.notifyResult = paramBoolean;
	}

	public final void run() {
		boolean b = AppUtils.removeFriend(this.jid, ConnectionManager.connection);

		if (b) {
			this.service.chatStore.runGroupTaskById(this.jid);
			Chat chat = ConnectionManager.connection.getChatManager()
					.createChat(this.jid, null);
			Message message = new Message();
			message.setSubject("17");
			try {
				// A failed notice send is only printed; the removal result stays true.
				chat.sendMessage(message);
			} catch (XMPPException e) {
				e.printStackTrace();
			}
		}

		// The broadcast also goes out when removal failed, carrying false.
		if (notifyResult) {
			Intent intent = new Intent();
			intent.putExtra(service.getString(R.string.intent_key_boolean), b);
			intent.setAction("com.quavalia.frog.im.service.IMService.deletefriendresult");
			service.sendBroadcast(intent);
		}

	}
}
