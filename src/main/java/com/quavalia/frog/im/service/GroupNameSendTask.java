/*
 * Sends one direct message with subject "26" that describes a group. The body is the group id, and
 * the properties carry the group's admin, name and location along with the current user's
 * portrait, nickname and user number. The recipient is the group's remark plus "@" and the service
 * name; no result is reported back.
 */
package com.quavalia.frog.im.service;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.im.bean.GroupBean;
import com.quavalia.frog.im.data.MessageSender;
import com.quavalia.frog.system.interf.TApplication;

import org.jivesoftware.smack.packet.Message;

final class GroupNameSendTask implements Runnable {
	private IMService service;
	private final GroupBean group;

	GroupNameSendTask(IMService imService, GroupBean groupBean) {
		this.service = imService;
		this.group = groupBean;
	}

	public final void run() {
		Message message = new Message();
		message.setBody(this.group.getGroupId());
		message.setSubject("26");
		// The group_number key is filled from getGroupAdmin and group_portrait from
		// getGroupLocation.
		message.setProperty("group_number",
				this.group.getGroupAdmin());
		message.setProperty("chat_object_portrait",
				g.d(TApplication.dataManager.getPortrait()));
		message.setProperty("chat_object_nick",
				g.d(TApplication.dataManager.getNickname()));
		message.setProperty("group_name", this.group.getGroupName());
		message.setProperty("group_portrait",
				this.group.getGroupLocation());
		message.setProperty("userNo", TApplication.dataManager.getUserNo());

		MessageSender.sendDirectMessage(
				this.group.getGroupRemark() + "@"
						+ ConnectionManager.connection.getServiceName(),
				message, ConnectionManager.connection);
	}
}
