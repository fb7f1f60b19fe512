/*
 * Saves an outgoing message for the chat object held in TApplication.imManager and hands a display
 * copy to ChatActivity's handler. When activity.canSend is true, it also updates the chat list and
 * broadcasts a refresh. From the same inputs it builds a ChatBean for the message row, a
 * ChatListBean for the conversation entry and a ChatShowBean for the screen. imManager and
 * dataManager must both be set before it runs, since most fields are read from them.
 */
package com.quavalia.frog.im.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.base.app.util.AppUtils;
import com.quavalia.frog.im.bean.ChatBean;
import com.quavalia.frog.im.bean.ChatListBean;
import com.quavalia.frog.im.bean.ChatShowBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.interf.TApplication;

/**
 * 发送聊天消息的后台 Runnable。
 * 在后台线程中构建 ChatBean 和 ChatListBean 对象，
 * 保存到本地数据库，然后通过 Handler 通知 UI 线程显示消息。
 * 同时更新会话列表并发送广播通知列表刷新。
 */
final class SendChatMessageRunnable implements Runnable {
    /** 所属 ChatActivity 的引用 */
    private ChatActivity activity;

    /** 消息内容 */
    private final String receiverId;
    /** 消息类型 */
    private final String messageType;
    /** 消息状态 */
    private final String content;
    /** 辅助内容（如语音时长等） */
    private final String attachmentUrl;

    /**
     * receiverId holds the message text, content holds the send status, and attachmentUrl holds
     * the duration or extra value, as the code below uses them.
     */
    SendChatMessageRunnable(ChatActivity activity,String msg,String msgType,String status,String duration){
        this.activity = activity;
        this.receiverId = msg;
        this.messageType = msgType;
        this.content = status;
        this.attachmentUrl = duration;
    }
    @Override
    public final void run() {
        ChatBean chatBean = new ChatBean();
        chatBean.setChatMessage(this.receiverId);
        chatBean.setChatObjectId(TApplication.imManager.getChatObjectId());
        chatBean.setChatObjectNick(TApplication.imManager.getChatObjectNick());
        chatBean.setPortrait(TApplication.dataManager.getPortrait());
        chatBean.setIsMine("1");
        chatBean.setMessageType(this.messageType);;
        chatBean.setIsRead("1");
        // chatMessageId is fixed at "1" for every message built here.
        chatBean.setChatMessageId("1");
        // The ChatBean time is DateUtils.now() as a string, while the list row uses a formatted
        // date. The shown item copies the ChatBean value.
        chatBean.setSendTime(String.valueOf(DateUtils.now()));
        chatBean.setSendStatus(this.content);
        chatBean.setMessageSource("1");
        chatBean.setChatObjectUserNo(TApplication.imManager.getChatObjectUserNo());
        chatBean.setChatObjectNote(this.attachmentUrl);
        ChatListBean chatListBean = new ChatListBean();
        chatListBean.setChatId(TApplication.imManager.getChatObjectId());
        chatListBean.setChatObjectId(TApplication.imManager.getChatObjectId());
        chatListBean.setChatObjectNick(TApplication.imManager.getChatObjectNick());
        chatListBean.setChatObjectUsername(TApplication.imManager.getChatObjectUsername());
        chatListBean.setChatType(TApplication.imManager.getChatType());
        chatListBean.setLastChatMessage(this.receiverId);
        chatListBean.setLastChatTime(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
        chatListBean.setMessageType(this.messageType);
        chatListBean.setNotReadNum(0);
        chatListBean.setPortrait(TApplication.imManager.getPortrait());
        chatListBean.setChatObjectUserNo(TApplication.imManager.getChatObjectUserNo());
        // The note name is set only when imManager has a non-empty note; otherwise it is left
        // unset.
        if(!TextUtils.isEmpty(TApplication.imManager.getChatObjectNote())){
            chatListBean.setNoteName(TApplication.imManager.getChatObjectNote());
        }
        ChatDao chatDao = new ChatDao();
        // The insert happens before the display message, so the shown item carries the row id
        // whenever insertChatMessage returns one.
        String msgId = ChatDao.insertChatMessage(chatBean);

        ChatShowBean chatShowBean = new ChatShowBean();
        if(null != msgId){
            chatShowBean.setId(msgId);
        }
        chatShowBean.setIsMine("1");
        chatShowBean.setNick(TApplication.dataManager.getNickname());
        chatShowBean.setMessage(this.receiverId);
        chatShowBean.setMessageType(this.messageType);
        chatShowBean.setCreateTime(chatBean.getSendTime());
        chatShowBean.setPortrait(TApplication.dataManager.getPortrait());
        // The displayed item starts at status "0", whatever status was stored in the ChatBean.
        chatShowBean.setSendStatus("0");
        chatShowBean.setUsername(TApplication.dataManager.getUserNo());
        chatShowBean.setDixunNum(TApplication.dataManager.getUserNo());
        // attachmentUrl becomes ownerNo for type "3" only when it is non-empty, and for type "2"
        // always. A type "2" message with duration "5" gets ownerNo "5".
        if("3".equals(chatShowBean.getMessageType()) && !TextUtils.isEmpty(this.attachmentUrl)){
            chatShowBean.setOwnerNo(this.attachmentUrl);
        }else if("2".equals(chatShowBean.getMessageType())){
            chatShowBean.setOwnerNo(this.attachmentUrl);
        }
        // messageType must be a decimal number; otherwise Integer.valueOf throws and run ends
        // before the list update. "2" is passed on as the number 2.
        AppUtils.sendMessage(activity.handler, 1, Integer.valueOf(messageType).intValue(), chatShowBean);
        // When canSend is false, the message is still stored and shown, but the list row and
        // broadcast are skipped.
        if(activity.canSend){
            ChatDao.saveChatListItem(chatListBean);
            Intent intent = new Intent();
            intent.setAction("com.quavalia.frog.im.service.IMService.updatemessageui");
            activity.sendBroadcast(intent);
        }
    }
}
