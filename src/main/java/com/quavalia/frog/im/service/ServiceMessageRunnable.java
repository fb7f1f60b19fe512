/*
 * Records a message from the service account twice, as a chat message and as a chat-list entry,
 * both under chat object id "-110". A broadcast follows each save. The JSON body supplies only the
 * sender's photo and name. If parsing throws, both stay empty strings and the message is still
 * saved with its raw body.
 */
package com.quavalia.frog.im.service;

import android.content.Intent;

import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.ChatBean;
import com.quavalia.frog.im.bean.ChatListBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.util.HashMap;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;

final class ServiceMessageRunnable implements Runnable
{
	private IMService service;
	private final Message message;

	ServiceMessageRunnable(IMService service, Message message)
	{
		this.service = service;
		this.message = message;
	}

	@Override
	public void run()
	{

		ChatBean beenim = new ChatBean();
		String customer_small_frog_photo = "";
		String customer_small_frog_name = "";
		try
		{
			HashMap<String, String> map = this.service.jsonParser.toMap(this.message.getBody());
			// HashMap.get returns null for a missing key, so a body without these keys leaves the
			// portrait or nick null rather than empty.
			customer_small_frog_photo = map.get("customer_small_frog_photo");
			customer_small_frog_name = map.get("customer_small_frog_name");

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		beenim.setPortrait(customer_small_frog_photo);
		beenim.setChatObjectNick(customer_small_frog_name);
		beenim.setChatMessage(this.message.getBody());
		beenim.setChatObjectId("-110");
		// Each service message is stored as incoming ("0") and unread, with send status "1". The
		// local receive time is used as its send time, and the subject becomes its message type.
		beenim.setIsMine("0");
		beenim.setIsRead("0");
		beenim.setSendTime(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
		beenim.setMessageType(this.message.getSubject());
		beenim.setSendStatus("1");
		ChatDao dao = new ChatDao();
		dao.insertChatMessage(beenim);
		Intent intent = new Intent();
		intent.setAction("com.quavalia.frog.im.service.IMService.getmessage");
		service.sendBroadcast(intent);

		ChatListBean chatListBean = new ChatListBean();
		chatListBean.setPortrait(beenim.getPortrait());
		chatListBean.setChatObjectNick(beenim.getChatObjectNick());
		chatListBean.setChatType("5");
		chatListBean.setLastChatMessage(this.message.getBody());
		chatListBean.setMessageType(this.message.getSubject());
		chatListBean.setLastChatTime(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
		chatListBean.setChatId("-110");
		chatListBean.setChatObjectId("-110");
		// The list entry is built with an unread count of 1 for this single message.
		chatListBean.setNotReadNum(1);
		ChatDao dao2 = new ChatDao();
		dao2.saveChatListItem(chatListBean);
		Intent intent2 = new Intent();
		// The update broadcast carries key_is_update_all "0" and is sent from
		// TApplication.appContext rather than from the service.
		intent2.putExtra(TApplication.appContext
				.getString(R.string.key_is_update_all), "0");
		intent2.setAction("com.quavalia.frog.im.service.IMService.updatemessageui");
		TApplication.appContext.sendBroadcast(intent2);

		Logger.log("prossingServiceMessage" + "  UPDATE_MESSAGE_UI_ACTION广播。。。");

	}

}
