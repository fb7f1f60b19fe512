/*
 * Turns an incoming group-join message into a GroupNotifyBean, saves it as a group notice and
 * broadcasts getnewgroup_notify. The group id comes from the message body and the other fields
 * from message properties, each cast to String. A property of any other type makes the cast throw
 * ClassCastException. Notice type "1", isMine "0" and isRead "0" are fixed. Unlike
 * GroupNotifyTask, no system notification is shown.
 */
package com.quavalia.frog.im.data;

import android.content.Intent;

import com.quavalia.frog.im.bean.GroupNotifyBean;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import org.jivesoftware.smack.packet.Message;

final class GroupJoinTask implements Runnable {
	private final Message message;

	GroupJoinTask(MessageSender paramMessageSender, Message message) {
		this.message = message;
	}

	@Override
	public final void run() {
		new ChatDao();
		GroupNotifyBean localGroupNotifyBean = new GroupNotifyBean();
		localGroupNotifyBean.setGroupId(this.message.getBody());
		localGroupNotifyBean.setGroupName((String) this.message
				.getProperty("group_name"));
		localGroupNotifyBean.setGroupPortrait((String) this.message
				.getProperty("group_portrait"));
		localGroupNotifyBean.setGroupNumber((String) this.message
				.getProperty("group_number"));
		localGroupNotifyBean.setMemberUserNo((String) this.message
				.getProperty("userNo"));
		localGroupNotifyBean.setMemberPortrait((String) this.message
				.getProperty("chat_object_portrait"));
		localGroupNotifyBean.setMemberNick((String) this.message
				.getProperty("chat_object_nick"));
		localGroupNotifyBean.setNoticeType("1");
		localGroupNotifyBean.setIsMine("0");
		localGroupNotifyBean.setIsRead("0");
		ChatDao.saveGroupNotice(localGroupNotifyBean);
		Intent localIntent = new Intent();
		localIntent
				.setAction("com.quavalia.frog.im.service.getnewgroup_notify");
		TApplication.appContext.sendBroadcast(localIntent);
		Logger.log("newApplicateresponse新加群请求处理==\u3009 "
				+ localGroupNotifyBean.toString());
	}
}
