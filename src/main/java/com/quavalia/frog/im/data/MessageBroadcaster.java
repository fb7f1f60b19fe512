/*
 * Stores an incoming one-to-one message as a ChatBean and announces it on the getmessage action.
 * The sender fields come from the From address and the type comes from the subject. Nick,
 * portrait, send time and, for types "2" and "3", the content note come from message properties.
 * The id string that ChatDao returns for the inserted row goes out with the body and the sender
 * details so the UI can show the message.
 */
package com.quavalia.frog.im.data;

import com.quavalia.frog.R;
import android.content.Intent;

import com.quavalia.frog.im.bean.ChatBean;
import com.quavalia.frog.system.interf.TApplication;

import org.jivesoftware.smack.packet.Message;

/**
 * 发送信息广播
 */
final class MessageBroadcaster implements Runnable {
    private final Message message;
    /**
     * Stored as the bean's isRead value, passed through from the isread argument of
     * runMessageBroadcast.
     */
    private final String chatType;

    MessageBroadcaster(MessageSender messagesender, Message message, String chatType) {

		this.message = message;
		this.chatType = chatType;
	
    }

    @Override
    public final void run() {
        ChatBean chatBean = new ChatBean();
        chatBean.setChatMessage(message.getBody());
        // From must contain both "/" and "@", or substring(0, -1) throws; for "1001@host/res" the
        // object id is "1001@host" and the user number is "1001".
        chatBean.setChatObjectId(message.getFrom().substring(0, message.getFrom().lastIndexOf("/")));
        chatBean.setChatObjectUserNo(message.getFrom().substring(0, message.getFrom().lastIndexOf("@")));
        chatBean.setIsMine("0");
        chatBean.setIsRead(chatType);
        chatBean.setChatMessageId("0");
        chatBean.setMessageType(message.getSubject());
        // Null-safe type check; types 2 and 3 carry an extra note in the content property.
        if ("3".equals(chatBean.getMessageType()) || "2".equals(chatBean.getMessageType())) {
            chatBean.setChatObjectNote((String) message.getProperty("content"));
        }
        chatBean.setPortrait((String) message
                .getProperty("chat_object_portrait"));
        // Type "5" is recorded with message source "2" and every other type with "1". This call
        // and the subject check in the intent below both need a non-null subject.
        if (chatBean.getMessageType().equals("5")) {
            chatBean.setMessageSource("2");
        } else {
            chatBean.setMessageSource("1");
        }
        chatBean.setChatObjectNick((String) message.getProperty("chat_object_nick"));
        // Incoming rows are stored as not mine and already sent, with a fixed message id of "0".
        chatBean.setSendStatus("1");
        chatBean.setSendTime((String) message.getProperty("send_time"));
        new ChatDao();
        String friendJsonMes = ChatDao.insertChatMessage(chatBean);

        // 向UI发送消息
        Intent intent = new Intent();
        intent.setAction("com.quavalia.frog.im.service.IMService.getmessage");
        intent.setPackage(TApplication.appContext.getPackageName());
        intent.putExtra(TApplication.appContext.getString(R.string.intent_key_data_id), friendJsonMes);
        intent.putExtra(TApplication.appContext.getString(R.string.intent_message_body), message.getBody());
        if (message.getSubject().equals("3") || message.getSubject().equals("2")) {
            intent.putExtra(TApplication.appContext.getString(R.string.intent_key_imgnote), (String) message.getProperty("content"));
        }
        intent.putExtra(TApplication.appContext.getString(R.string.intent_message_userno), message.getFrom().substring(0, message.getFrom().lastIndexOf("@")));
        intent.putExtra(TApplication.appContext.getString(R.string.intent_message_type), message.getSubject());
        intent.putExtra(TApplication.appContext.getString(R.string.intent_message_from_name),
                (String) message.getProperty("username"));
        intent.putExtra(TApplication.appContext.getString(R.string.intent_message_from), message.getFrom()
                .substring(0, message.getFrom().lastIndexOf("/")));
        intent.putExtra(TApplication.appContext.getString(R.string.intent_key_chatobject_nick),
                (String) message.getProperty("chat_object_nick"));
        intent.putExtra(TApplication.appContext.getString(R.string.intent_key_chatobject_portrait),
                (String) message.getProperty("chat_object_portrait"));
       TApplication.appContext.sendBroadcast(intent);
    }
}
