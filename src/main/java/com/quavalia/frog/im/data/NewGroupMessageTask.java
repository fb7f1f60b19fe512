/*
 * Stores an incoming group chat message and announces it on the new_group_message_response action.
 * The From address splits into the group id, taken before the last "@", and the sender's user
 * number, taken after the last "/". The group name and portrait come from message properties or,
 * depending on the g.a check, from the two maps passed in by MessageSender.runGroupMessage. The
 * sender's note name is looked up through ChatDao before the GroupChatBean is inserted. The
 * insert's id string, body, type and sender details then go out in the broadcast.
 */
package com.quavalia.frog.im.data;

import com.quavalia.frog.R;
import android.content.Intent;

import com.quavalia.frog.im.bean.GroupChatBean;
import com.quavalia.frog.system.interf.TApplication;

import java.util.HashMap;

import org.jivesoftware.smack.packet.Message;

/**
 * 群聊信息异步
 */
final class NewGroupMessageTask implements Runnable {

    private final Message message;
    /**
     * Raw maps keyed by group id; their values are cast to String when read.
     */
    private final HashMap groupNames;
    private final HashMap groupPortraits;

    NewGroupMessageTask(MessageSender messagesender, Message message, HashMap groupNames, HashMap groupPortraits) {

        this.message = message;
        this.groupNames = groupNames;
        this.groupPortraits = groupPortraits;
    }

    @SuppressWarnings("unused")
    @Override
	public final void run() {
        GroupChatBean groupChatBean = new GroupChatBean();
        String groupId = message.getFrom().substring(0, message.getFrom().lastIndexOf("@"));
        groupChatBean.setChatGroupId(groupId);
        // When g.a returns false for the chat_group_name property, the name and portrait are taken
        // from the message; otherwise they come from the maps, with the portrait passed through
        // g.d.
        if (!com.github.mikephil.charting.charts.g.a((String) message.getProperty("chat_group_name"))) {
            groupChatBean.setChatGroupName((String) message.getProperty("chat_group_name"));
            groupChatBean.setChatGroupPortrait((String) message.getProperty("chat_group_portrait"));
        } else {
            groupChatBean.setChatGroupName((String) groupNames.get(groupId));
            groupChatBean.setChatGroupPortrait(com.github.mikephil.charting.charts.g.d((String) groupPortraits.get(groupId)));
        }
        groupChatBean.setChatMessage(message.getBody());
        // If From has no "/", lastIndexOf returns -1, so the whole address becomes the sender id;
        // the sender id and the user number are always the same value.
        groupChatBean.setChatObjectId(message.getFrom().substring(message.getFrom().lastIndexOf("/")+1, message.getFrom().length()));
        groupChatBean.setChatObjectNick((String) message.getProperty("chat_object_nick"));
        groupChatBean.setChatObjectPortrait((String) message
                .getProperty("chat_object_portrait"));
        groupChatBean.setChatObjectUserNo(message.getFrom().substring(message.getFrom().lastIndexOf("/")+1, message.getFrom().length()));
        groupChatBean.setIsMine("0");
        // Group messages are stored as read, not mine and already sent, with message time "0".
        groupChatBean.setIsRead("1");
        groupChatBean.setMessageType(message.getSubject());
        groupChatBean.setSendStatus("1");
        groupChatBean.setSendTime((String) message.getProperty("send_time"));
        groupChatBean.setMessageTime("0");
        if ("3".equals(groupChatBean.getMessageType()) || "2".equals(groupChatBean.getMessageType())) {
            groupChatBean.setMessageNote((String) message.getProperty("content"));
        }

        String str = groupChatBean.getChatObjectUserNo();
        new ChatDao();
        // The sender's note name is stored on the row and also sent as the note_name extra.
        String noteName = ChatDao.getFriendInfo(str).getNoteName();
        groupChatBean.setNoteName(noteName);

        new ChatDao();
        String friendJsonMes = ChatDao.insertGroupChatMessage(groupChatBean);
        // 向UI发送消息
        Intent intent = new Intent();
        intent.setAction("com.quavalia.frog.im.service.new_group_message_response");
        intent.setPackage(TApplication.appContext.getPackageName());
        intent.putExtra(TApplication.appContext.getString(R.string.intent_key_id), friendJsonMes);
        intent.putExtra(TApplication.appContext.getString(R.string.intent_message_body), message.getBody());
        // Like the bean check above, this compares on the subject itself, so a null subject
        // adds no content extra.
        if ("3".equals(message.getSubject()) || "2".equals(message.getSubject())) {
            intent.putExtra(TApplication.appContext.getString(R.string.intent_key_imgnote), (String) message.getProperty("content"));
        }
        intent.putExtra(TApplication.appContext.getString(R.string.intent_message_type), message.getSubject());
        intent.putExtra(TApplication.appContext.getString(R.string.intent_key_note_name),  noteName);
        intent.putExtra(TApplication.appContext.getString(R.string.intent_message_from), groupId);
        intent.putExtra(TApplication.appContext.getString(R.string.intent_message_from_name), (String)message.getProperty("chat_object_nick"));
        intent.putExtra(TApplication.appContext.getString(R.string.intent_key_image_path), (String)message.getProperty("chat_object_portrait"));
        intent.putExtra(TApplication.appContext.getString(R.string.intent_key_username), (String)message.getProperty("username"));
        intent.putExtra(TApplication.appContext.getString(R.string.intent_message_userno), message.getFrom().substring(message.getFrom().lastIndexOf("/")+1, message.getFrom().length()));
       TApplication.appContext.sendBroadcast(intent);
    }
}
