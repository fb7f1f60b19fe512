/*
 * Records a message the user sends in the current group chat and pushes it to the screen. run
 * builds a GroupChatBean from the user's profile and the chat context in TApplication.imManager,
 * and inserts it with ChatDao. It then sends a ChatShowBean to the activity's handler, saves the
 * chat-list entry and broadcasts updatemessageui. Every chat field is read from the shared
 * TApplication managers when run executes, so they must describe the chat that is open.
 */
package com.quavalia.frog.associtation.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.base.app.util.AppUtils;
import com.quavalia.frog.im.bean.ChatListBean;
import com.quavalia.frog.im.bean.ChatShowBean;
import com.quavalia.frog.im.bean.GroupChatBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.interf.TApplication;

final class SendChatMessageRunnable implements Runnable
{
	private AssociationChatActivity activity;
	private final String			message;
	private final String			messageType;
	private final String			sendStatus;
    private final String             note;
	
	SendChatMessageRunnable(AssociationChatActivity activity, String message,
							String msgType, String sendStatus,String note)
	{
		this.activity = activity;
		this.message = message;
		this.messageType = msgType;
		this.sendStatus = sendStatus;
		this.note=note;
	}
	
	@Override
	public final void run()
	{
		GroupChatBean msgBean = new GroupChatBean();
		msgBean.setChatMessage(this.message);
		msgBean.setChatObjectId(TApplication.dataManager.getUserNo());
		msgBean.setChatObjectNick(TApplication.dataManager.getNickname());
		msgBean.setChatObjectPortrait(TApplication.dataManager.getPortrait());
		msgBean.setMessageType(this.messageType);
		msgBean.setIsMine("1");
		msgBean.setIsRead("1");
		msgBean.setSendTime(String.valueOf(DateUtils.now()));
		msgBean.setSendStatus(this.sendStatus);
		msgBean.setChatObjectUserNo(TApplication.dataManager.getUserNo());
		
		msgBean.setChatGroupId(TApplication.imManager.getChatId());
		msgBean.setChatGroupName(TApplication.imManager.getGroupName());
		msgBean.setChatGroupPortrait(TApplication.imManager.getGroupPortrait());
		msgBean.setMessageNote(note);
		
		ChatListBean chatListBean = new ChatListBean();
		chatListBean.setChatId(TApplication.imManager.getChatId());
		// The group's chat id serves as both the entry id and its object id. The unread count
		// starts at 0 because the user wrote the last message.
		chatListBean.setChatObjectId(TApplication.imManager.getChatId());
		chatListBean.setChatObjectNick(TApplication.imManager.getChatObjectNick());
		chatListBean.setChatObjectUsername(TApplication.imManager.getGroupName());
		chatListBean.setChatType(TApplication.imManager.getChatType());
		chatListBean.setLastChatMessage(this.message);
		chatListBean.setLastChatTime(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
		chatListBean.setMessageType(this.messageType);
		chatListBean.setNotReadNum(0);
		chatListBean.setPortrait(TApplication.imManager.getGroupPortrait());
		chatListBean.setChatObjectUserNo(TApplication.dataManager.getUserNo());
		
		ChatDao chatDao = new ChatDao();
		String id = chatDao.insertGroupChatMessage(msgBean);
		
		ChatShowBean msgShow = new ChatShowBean();
		// The display bean's id stays unset if the insert returned null.
		if (id != null)
		{
			msgShow.setId(id);
		}
		msgShow.setIsMine("1");
		msgShow.setMessage(this.message);
		msgShow.setMessageType(this.messageType);
		msgShow.setPortrait(TApplication.dataManager.getPortrait());
		// The displayed copy starts with send status 0, whatever sendStatus was stored in the
		// database record.
		msgShow.setSendStatus("0");
		msgShow.setNick(TApplication.dataManager.getNickname());
		msgShow.setUserNo(TApplication.dataManager.getUserNo());
		msgShow.setCreateTime(msgBean.getSendTime());
        // The owner number comes from note for type 3 only when note is non-empty, and for type 2
        // in every case, even an empty or null note.
        if("3".equals(msgShow.getMessageType())&&!TextUtils.isEmpty(note)){
        	msgShow.setOwnerNo(note);
        }else if("2".equals(msgShow.getMessageType())){
        	msgShow.setOwnerNo(note);
        }
		// The handler message uses what 1 and arg1 set to the numeric message type. A non-numeric
		// messageType throws NumberFormatException here, before the list entry is saved.
		AppUtils.sendMessage(this.activity.handler, 1,
				Integer.valueOf(this.messageType).intValue(), msgShow);
		chatDao.saveChatListItem(chatListBean);
		
		Intent intent = new Intent();
		intent.setAction("com.quavalia.frog.im.service.IMService.updatemessageui");
		this.activity.sendBroadcast(intent);
	}
}
