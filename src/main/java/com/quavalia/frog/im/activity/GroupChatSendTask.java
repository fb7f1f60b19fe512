/*
 * Records a message the current user sends to a group and pushes it to the chat screen. It stores
 * a GroupChatBean built from the user's profile and imManager's group fields, then builds a
 * ChatShowBean carrying the new row id and sends it to the activity's handler. After that it saves
 * a ChatListBean as the conversation's list entry and broadcasts updatemessageui. The steps run in
 * this order on whatever thread calls run, so the handler receives the message before the list
 * entry is saved.
 */
package com.quavalia.frog.im.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.quavalia.frog.im.bean.ChatListBean;
import com.quavalia.frog.im.bean.ChatShowBean;
import com.quavalia.frog.im.bean.GroupChatBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.interf.TApplication;
import com.base.app.util.AppUtils;

final class GroupChatSendTask implements Runnable {
    private GroupChatActivity activity;
    private final String content;
    private final String groupId;
    private final String messageType;
    private final String attachment;

    GroupChatSendTask(GroupChatActivity activity, String groupId, String messageType, String content, String attachment) {
        this.activity = activity;
        this.groupId = groupId;
        this.messageType = messageType;
        this.content = content;
        this.attachment = attachment;
    }

    @Override
    public final void run() {
        GroupChatBean groupChatBean = new GroupChatBean();
        // The value held in groupId is stored as the chat message text, and content is stored as
        // the send status. The same groupId value later becomes the list's last message and the
        // shown message.
        groupChatBean.setChatMessage(this.groupId);
        groupChatBean.setChatObjectId(TApplication.dataManager.getId());
        groupChatBean.setChatObjectNick(TApplication.dataManager.getNickname());
        groupChatBean.setChatObjectPortrait(TApplication.dataManager.getPortrait());
        groupChatBean.setMessageType(this.messageType);
        // Own messages are stored with the "1" flag for both mine and read.
        groupChatBean.setIsMine("1");
        groupChatBean.setIsRead("1");
        // The send time is DateUtils.now() as a string. The ChatShowBean later reuses this exact
        // value as its create time.
        groupChatBean.setSendTime(String.valueOf(DateUtils.now()));
        groupChatBean.setSendStatus(this.content);
        groupChatBean.setChatObjectUserNo(TApplication.dataManager.getUserNo());
        groupChatBean.setChatGroupId(TApplication.imManager.getGroupId());
        groupChatBean.setChatGroupName(TApplication.imManager.getGroupName());
        groupChatBean.setChatGroupPortrait(TApplication.imManager.getGroupPortrait());
        groupChatBean.setMessageNote(this.attachment);

        ChatListBean chatListBean = new ChatListBean();
        chatListBean.setChatId(TApplication.imManager.getGroupId());
        chatListBean.setChatObjectId(TApplication.imManager.getGroupId());
        chatListBean.setChatObjectNick(TApplication.imManager.getGroupNick());
        chatListBean.setChatObjectUsername(TApplication.imManager.getGroupName());
        chatListBean.setChatType(TApplication.imManager.getChatType());
        chatListBean.setLastChatMessage(this.groupId);
        // The list entry uses a formatted date-time string, unlike the raw now() value on the
        // message.
        chatListBean.setLastChatTime(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
        chatListBean.setMessageType(this.messageType);
        // The unread count for the conversation is reset to 0 when the user sends.
        chatListBean.setNotReadNum(0);
        chatListBean.setPortrait(TApplication.imManager.getGroupPortrait());
        chatListBean.setChatObjectUserNo(TApplication.dataManager.getUserNo());

        ChatDao chatDao = new ChatDao();
        // The returned id becomes the shown bean's id. When it is null, setId is skipped.
        String messageId = ChatDao.insertGroupChatMessage(groupChatBean);
        // Bean shown in the chat list of the activity
        ChatShowBean chatShowBean = new ChatShowBean();
        if (messageId != null) {
            chatShowBean.setId(messageId);
        }
        chatShowBean.setIsMine("1");
        chatShowBean.setMessage(this.groupId);
        chatShowBean.setMessageType(this.messageType);
        // The shown bean starts with send status "0", a separate value from the stored bean's
        // status field.
        chatShowBean.setSendStatus("0");
        chatShowBean.setPortrait(TApplication.dataManager.getPortrait());
        chatShowBean.setNick(TApplication.dataManager.getNickname());
        chatShowBean.setUserNo(TApplication.dataManager.getUserNo());
        chatShowBean.setCreateTime(groupChatBean.getSendTime());
        // Type "3" copies the attachment into ownerNo only when it is non-empty. Type "2" copies
        // it even when it is empty or null. Other types leave ownerNo unset.
        if ("3".equals(chatShowBean.getMessageType()) && !TextUtils.isEmpty(this.attachment)) {
            chatShowBean.setOwnerNo(this.attachment);
        } else if ("2".equals(chatShowBean.getMessageType())) {
            chatShowBean.setOwnerNo(this.attachment);
        }
        // The handler receives 1, the message type parsed as an int, and the bean. Integer.valueOf
        // throws NumberFormatException for a non-numeric type, which ends run before the list
        // entry is saved and the broadcast is sent.
        AppUtils.sendMessage(this.activity.handler, 1, Integer.valueOf(this.messageType).intValue(), chatShowBean);
        ChatDao.saveChatListItem(chatListBean);

        Intent intent = new Intent();
        intent.setAction("com.quavalia.frog.im.service.IMService.updatemessageui");
        this.activity.sendBroadcast(intent);
    }
}
