/*
 * Destroys a group room taken from the service's groupChats map. On success it drops the group
 * from the service's chat, name and portrait maps. It then sends each former member a direct
 * message with subject "13", the group id as body and the group name as a property. The true or
 * false result is then broadcast on the destroygroup_result action.
 */
package com.quavalia.frog.im.service;

import com.quavalia.frog.R;
import android.content.Intent;

import java.util.ArrayList;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;

import com.quavalia.frog.im.bean.GroupBean;
import com.quavalia.frog.im.data.MessageSender;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.bean.UserBean;

final class DestroyGroupTask extends Thread {
	private IMService service;
	private final GroupBean group;

	DestroyGroupTask(IMService imService, GroupBean groupBean) {
		this.service = imService;
		this.group = groupBean;
	}

	public final void run() {
		Intent intent = new Intent();
		intent.setAction("com.quavalia.frog.im.service.destroygroup_result");
		// Members are copied before the room is destroyed, so the notice loop works on this
		// snapshot of the member list.
		ArrayList localArrayList = new ArrayList();
		localArrayList.addAll(this.group.getMembers());
		// The room is looked up by group id; if that id was never joined, chat is null when passed
		// on.
		MultiUserChat chat = this.service.groupChats.get(this.group.getGroupId());
		boolean bool = MessageSender.destroyRoom(chat);
		Logger.log("解散群======〉〉〉" + bool);
		if (bool) {
			this.service.groupChats.remove(this.group.getGroupId());
			this.service.groupNames.remove(this.group.getGroupId());
			this.service.groupPortraits.remove(this.group.getGroupId());
			// Tell every former member that the group was dissolved
			for (int i = 0; i < localArrayList.size(); i++) {
				// Each member's JID is built as userNo@serviceName on the shared connection.
				Chat localChat = ConnectionManager.connection.getChatManager()
						.createChat(((UserBean) localArrayList.get(i)).getUserNo() + "@"
								+ ConnectionManager.connection.getServiceName(),
								null);
				Message localMessage = new Message();
				localMessage.setBody(this.group.getGroupId());
				localMessage.setSubject("13");
				localMessage.setProperty("group_name", this.group
						.getGroupName());
				try {
					localChat.sendMessage(localMessage);
				} catch (XMPPException e) {
					e.printStackTrace();
				}
			}
		}
		intent.putExtra(this.service.getString(R.string.intent_send_response), bool);
		this.service.sendBroadcast(intent);
	}
}
