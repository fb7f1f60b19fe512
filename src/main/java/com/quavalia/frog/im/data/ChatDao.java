/*
 * Stores and reads the signed-in user's chat data in a local database: new-friend requests,
 * one-to-one and group messages, the chat list, friend profiles and group notices. Each database
 * method opens the database through AppHelper using the current user's number from
 * TApplication.dataManager, runs its queries through DatabaseHelper, and closes the cursor and the
 * database before it returns. Several values are passed through CryptUtils with that same user
 * number as the key, so stored and queried text must be encrypted or decrypted with the same
 * number. The chat list (tb_chat_list) is a summary kept next to the message tables: saving adds
 * to its unread count, markChatRead sets it back to zero, and the delete methods copy the newest
 * remaining message into it. Two helpers sit outside the database: one hands a message to a
 * background SendMessageTask, and one shows or hides a resend control based on send status.
 */
package com.quavalia.frog.im.data;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.im.bean.ChatBean;
import com.quavalia.frog.im.bean.ChatListBean;
import com.quavalia.frog.im.bean.ChatObjectInfoBean;
import com.quavalia.frog.im.bean.ChatShowBean;
import com.quavalia.frog.im.bean.GroupChatBean;
import com.quavalia.frog.im.bean.GroupNotifyBean;
import com.quavalia.frog.im.bean.MemberInfoBean;
import com.quavalia.frog.im.bean.NoticeBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.CryptUtils;
import com.quavalia.frog.system.image.DatabaseHelper;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Holds only static methods and no fields, so every call works from TApplication.dataManager and
 * the database state at the time of the call.
 */
public class ChatDao {
	
	/**保存一条新好友消息*/
	public static void saveNewFriend(NoticeBean n){
		DatabaseHelper db = AppHelper.openDatabase(TApplication.dataManager
				.getUserNo());
		// Column names and values below are matched by position, so both arrays must keep the same
		// order and length of 13. For example, the third column, friend_nick, takes
		// n.getUrlDecrypted().
		String arg0[] = { "friend_id", "user_jid", "friend_nick",
				"friend_username", "friend_name", "friend_sex",
				"friend_portrait", "friend_sign", "friend_type", "source",
				"is_mine", "is_read", "userNo" };
		String arg1[] = { n.getContentDecrypted(), n.getTitleDecrypted(), n.getUrlDecrypted(), n.getCreateTimeDecrypted(), n.getTypeDecrypted(), n.getTag(), n.getRemarkDecrypted(),
				n.getSummaryDecrypted(), n.getState(), n.getExtra(), n.getDetail(), n.getImageUrl(), n.getCodeDecrypted() };
		// The existence check matches three columns: user_jid, friend_type and friend_username,
		// bound to the title, state and create-time values.
		Cursor cursor = db.query("tb_new_friend",
				new String[] { "*" },
				"user_jid = ? and friend_type = ? and friend_username = ? ",
				new String[] { n.getTitleDecrypted(), n.getState(), n.getCreateTimeDecrypted() },
				null, null, null, null);
		// Inserts when no row matches. Otherwise the update filters on user_jid alone, so it
		// rewrites every row with that user_jid, not only the row the three-column check found.
		if (cursor.getCount() <= 0) {
			db.insertRow(true, "tb_new_friend", arg0, arg1);
		} else {
			db.updateRow(true, "tb_new_friend", arg0, arg1, "user_jid = ? ",
					new String[] { n.getTitleDecrypted() });
		}
		cursor.close();
		db.close();
	}

	/**根据userJid与userNo获取新朋友信息*/
	public static NoticeBean getNewFriend(String userJid, String userNo) {
		DatabaseHelper db = AppHelper.openDatabase(TApplication.dataManager
				.getUserNo());
		// Both filter values are encrypted with the current user's number before binding. Callers
		// therefore pass plain values, and the query compares them against the encrypted form
		// stored in the table.
		Cursor cursor = db.query("tb_new_friend",
				new String[] { "*" }, "user_jid = ? and userNo = ? ",
				new String[] {
						CryptUtils.encrypt(TApplication.dataManager
								.getUserNo(), userJid),
						CryptUtils.encrypt(TApplication.dataManager
								.getUserNo(), userNo) }, null, null, null,
				null);
		// A bean is returned even when no row matches. In that case only the title (userJid) and
		// code (userNo) are set from the arguments.
		NoticeBean n = new NoticeBean();
		if (cursor.moveToNext()) {
		// Only the first matching row is read, and only five stored columns are copied into the
		// bean, using its encrypted-value setters.
		n.setContentEncrypted(cursor.getString(cursor.getColumnIndex("friend_id")));
		n.setTitle(userJid);
		n.setTypeEncrypted(cursor.getString(cursor.getColumnIndex("friend_name")));
		n.setUrlEncrypted(cursor.getString(cursor.getColumnIndex("friend_nick")));
		n.setRemarkEncrypted(cursor.getString(cursor.getColumnIndex("friend_portrait")));
		n.setCreateTimeEncrypted(cursor.getString(cursor.getColumnIndex("friend_username")));
		}
		n.setCode(userNo);
		cursor.close();
		db.close();
		return n;
	}

	/**根据userJid与userNo获取某好友类型*/
	public static String getNewFriendType(String userJid, String userNo) {
		String friendType;
		DatabaseHelper db = AppHelper.openDatabase(TApplication.dataManager
				.getUserNo());
		
		String[] arg = { "*" }; 
		Cursor cursor = db.query("tb_new_friend",
				arg, "user_jid = ? and userNo = ? ",
				new String[] {
						CryptUtils.encrypt(TApplication.dataManager
								.getUserNo(), userJid),
						CryptUtils.encrypt(TApplication.dataManager
								.getUserNo(), userNo) }, null, null, null,
				null);
		// Returns the friend_type of the first matching row, or an empty string when there is no
		// match. The cursor and database are closed on both branches.
		if (cursor.getCount() > 0) {
			cursor.moveToNext();
			friendType = cursor.getString(cursor.getColumnIndex("friend_type"));
			cursor.close();
			db.close();
		} else {
			cursor.close();
			db.close();
			friendType = "";
		}
		return friendType;
	}
	
	/**根据userJid删除tb_new_friend表中的记录*/
	public static void deleteNewFriendByJid(String userJid){
		DatabaseHelper db = AppHelper.openDatabase(TApplication.dataManager
				.getUserNo());
		// Each query and delete binds the jid after encrypting it with the current user's number,
		// so a plain jid never matches a stored one.
		Cursor cursor = db.query("tb_new_friend",
				new String[] { "*" }, "user_jid = ? ",
				new String[]{ CryptUtils.encrypt(TApplication.dataManager.getUserNo(),userJid) }, null, null, null,null);
		if(cursor.getCount() > 0){
			db.deleteRows(true, "tb_new_friend",  "user_jid = ? ", new String[]{ CryptUtils.encrypt(TApplication.dataManager.getUserNo(),userJid) });
		}
		cursor.close();
		db.close();
	}

	/**获取未读新朋友数量*/
	public static int countUnreadNewFriends() {
		DatabaseHelper db = AppHelper.openDatabase(TApplication.dataManager
				.getUserNo());
		// count(1) yields one row even when nothing matches. For example, with no unread rows the
		// method returns 0.
		Cursor cursor = db.query("tb_new_friend",
				new String[] { "count(1)" }, "is_read = ? ",
				new String[] { "0" }, null, null, null,
				null);
		cursor.moveToFirst();
		int count = 0;
		if (cursor != null) {
			count = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return count;
	}

	/**将所有新朋友消息设置成已读*/
	public static void markNewFriendsRead() {
		DatabaseHelper db = AppHelper.openDatabase(TApplication.dataManager
				.getUserNo());
		// Every row with is_read "0" is set to "1", across all senders at once.
		db.updateRow(true, "tb_new_friend",
				new String[] { "is_read" }, new String[] { "1" },
				"is_read = ? ", new String[] { "0" });
	}

	/**保存一条新的与好友聊天记录，返回新记录的id*/
	public static String insertChatMessage(ChatBean c) {
		String sid = null;
		DatabaseHelper db = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
		// The 13 columns and 13 values are paired by position. Note the pairings: isvideoread
		// stores getChatMessageId() and content stores getDecryptedChatObjectNote(). The row id
		// from insertRowId is returned as a string.
		sid = String.valueOf(db.insertRowId("tb_chat", new String[] { "message_type",
		 		"chat_object_id", "chat_object_nick",
		 		"chat_object_portrait", "message", "is_mine", "is_read",
		 		"send_status", "send_time" ,"message_source","userNo","isvideoread","content"
		 		},new String[] { c.getMessageType(), c.getChatObjectId(), c.getChatObjectNick(),
		 		c.getDecryptedPortrait(), c.getDecryptedChatMessage(), c.getIsMine(), c.getIsRead(), c.getSendStatus(), c.getSendTime(),c.getMessageSource(),c.getDecryptedChatObjectUserNo(),c.getChatMessageId(),c.getDecryptedChatObjectNote()}));
		db.close();
		return sid;
	}


	/**保存或更新聊天列表中的一项，已有时未读数累加*/
	public static void saveChatListItem(ChatListBean c) {
		DatabaseHelper db = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
		String param[]={"*"};
		// At most one list entry per chat_object_id is expected. The first matching row is the one
		// whose unread count is read.
		Cursor cursor = db.query("tb_chat_list",
				param, "chat_object_id = ? ",
				new String[] { c.getChatObjectId() }, null, null, null,
				null);
		// A new entry starts with chat_stick "0", meaning not pinned, and its unread count taken
		// from the bean.
		if (cursor.getCount() <= 0) {
			db.insertRow(false, "tb_chat_list", new String[] { "message_type", "chat_type", "chat_id",
					"chat_object_id", "chat_object_username", "chat_object_nick",
					"chat_object_portrait", "last_chat_message", "last_time",
					"not_read" ,"remark","chat_stick","userNo"}, new String[] { c.getMessageType(), c.getChatType(), c.getChatId(), c.getChatObjectId(),
							c.getChatObjectUsername(), c.getChatObjectNick(), c.getPortrait(), c.getLastChatMessage(), c.getLastChatTime(),String.valueOf(c.getNotReadNum()),c.getNoteName(),"0",c.getChatObjectUserNo() });
			
		} else if (cursor.moveToNext()) {
				 // The update column list leaves out chat_stick, so an existing entry keeps its
				 // pinned state when a new message arrives.
				 String[] arg1={ "message_type", "chat_type", "chat_id",
							"chat_object_id", "chat_object_username", "chat_object_nick",
							"chat_object_portrait", "last_chat_message", "last_time",
							"not_read" ,"remark","userNo"};
				 // The stored not_read text is parsed and the incoming count is added to it. For
				 // example, a stored "3" plus getNotReadNum() of 2 writes "5". If the stored text
				 // is not a number, Integer.valueOf throws NumberFormatException.
				 int count=Integer.valueOf(cursor.getString(cursor
						.getColumnIndex("not_read")));
				 String[] grg2={c.getMessageType(), c.getChatType(), c.getChatId(), c.getChatObjectId(),
							c.getChatObjectUsername(), c.getChatObjectNick(), c.getPortrait(), c.getLastChatMessage(), c.getLastChatTime(),String.valueOf(count+c.getNotReadNum()),c.getNoteName(),c.getChatObjectUserNo() };
				 String arg3="chat_object_id = ? ";
				 String[]arg4={c.getChatObjectId()};
				db.updateRow(false, "tb_chat_list", arg1, grg2,arg3,arg4);
		}
		cursor.close();
		db.close();
	}

	

	/**根据userNo获取好友信息*/
	public static MemberInfoBean getFriendInfo(String userNo) {
		DatabaseHelper db = AppHelper.openDatabase(TApplication.dataManager
				.getUserNo());
		String[] arg={"user_id", "user_jid", "nickname",
				"username", "portrait", "signature", "remark", "sex", "state", "userNo","coverPhoto" };
		// The friend is looked up by userNo after encrypting it with the current user's number. If
		// nothing matches, an empty MemberInfoBean is returned rather than null.
		String[] arg1={CryptUtils.encrypt(TApplication.dataManager
								.getUserNo(), userNo)};
		Cursor cursor = db.query("tb_friend",
				arg, "userNo = ? ", arg1, null,
				null, null, null);
		MemberInfoBean memberInfoBean = new MemberInfoBean();
		if (cursor.moveToNext()) {
			// Stored values go through the bean's encrypted setters as read. user_id, sex, state
			// and coverPhoto are copied without any encrypted setter.
			memberInfoBean.setUserId(cursor.getString(cursor
					.getColumnIndex("user_id")));
			memberInfoBean.setJidEncrypted(cursor.getString(cursor
					.getColumnIndex("user_jid")));
			memberInfoBean.setUsernameEncrypted(cursor.getString(cursor
					.getColumnIndex("username")));
			memberInfoBean.setNoteNameEncrypted(cursor.getString(cursor
					.getColumnIndex("remark")));
			memberInfoBean.setNickEncrypted(cursor.getString(cursor
					.getColumnIndex("nickname")));
			memberInfoBean.setPortraitEncrypted(cursor.getString(cursor
					.getColumnIndex("portrait")));
			memberInfoBean.setSignEncrypted(cursor.getString(cursor
					.getColumnIndex("signature")));
			memberInfoBean.setSex(cursor.getString(cursor
					.getColumnIndex("sex")));
			memberInfoBean.setMemberType(cursor.getString(cursor
					.getColumnIndex("state")));
			memberInfoBean.setUserNoEncrypted(cursor.getString(cursor
					.getColumnIndex("userNo")));
			memberInfoBean.setCoverPhoto(cursor.getString(cursor
					.getColumnIndex("coverPhoto")));
		}
		cursor.close();
		db.close();
		return memberInfoBean;
	}

	/**获取所有好友的userNo*/
	public static ArrayList<String> getFriendUserNos() {
		DatabaseHelper db = AppHelper.openDatabase(TApplication.dataManager
				.getUserNo());
		Cursor cursor = db.query("tb_friend",
				new String[] { "userNo" }, null, null, null, null, null, null);
		ArrayList<String> list = new ArrayList<String>();
		// Each stored userNo is decrypted with the current user's number, so the list holds plain
		// values in table order.
		while (cursor.moveToNext()) {
			list.add(CryptUtils.decrypt(
					TApplication.dataManager.getUserNo(),
					cursor.getString(cursor.getColumnIndex("userNo"))));
		}
		cursor.close();
		db.close();
		return list;
	}

	/**获取聊天列表，置顶的在前*/
	public static ArrayList<ChatListBean> getChatList() {
		ArrayList<ChatListBean> chatLists = new ArrayList<ChatListBean>();
		
		// With no data manager or an empty user number, no database is opened and an empty list is
		// returned.
		if(TApplication.dataManager == null || TextUtils.isEmpty(TApplication.dataManager.getUserNo())){
			return chatLists;
		}else{
			ChatListBean c;
			DatabaseHelper db = AppHelper.openDatabase(TApplication.dataManager
					.getUserNo());
			// The outer sort orders by chat_stick desc and then last_time desc, so pinned entries
			// come first and each group is newest first.
			String table ="(select * from tb_chat_list order by last_time desc) b";
			Cursor cursor = db.query(table,
					new String[] { "*" }, null, null, null, null, "b.chat_stick desc, b.last_time desc", null);
			while (cursor.moveToNext()) {
				c = new ChatListBean();
				c.setMessageType(cursor.getString(cursor.getColumnIndex("message_type")));
				c.setChatType(cursor.getString(cursor.getColumnIndex("chat_type")));
				c.setChatId(cursor.getString(cursor.getColumnIndex("chat_id")));
				c.setChatObjectId(cursor.getString(cursor.getColumnIndex("chat_object_id")));
				c.setNoteName(cursor.getString(cursor.getColumnIndex("remark")));
				c.setChatObjectUsername(cursor.getString(cursor.getColumnIndex("chat_object_username")));
				c.setChatObjectNick(cursor.getString(cursor.getColumnIndex("chat_object_nick")));
				c.setPortrait(cursor.getString(cursor.getColumnIndex("chat_object_portrait")));
				c.setLastChatMessage(cursor.getString(cursor.getColumnIndex("last_chat_message")));
				c.setLastChatTime(cursor.getString(cursor.getColumnIndex("last_time")));
				// not_read is stored as text and parsed here. A non-numeric value throws
				// NumberFormatException.
				c.setNotReadNum(Integer.parseInt(cursor.getString(cursor.getColumnIndex("not_read"))));
				c.setChatObjectUserNo(cursor.getString(cursor.getColumnIndex("userNo")));
				chatLists.add(c);
			}
			cursor.close();
			db.close();
			return chatLists;
		}
	}

	/**获取与某人聊天列表(聊天记录)*/
	public static ArrayList<ChatShowBean> getChatPage(String chatObjectId, int currentPage, int pageSize) {
		ArrayList<ChatShowBean> chatShowBeans = new ArrayList<ChatShowBean>();
		DatabaseHelper db = AppHelper.openDatabase(TApplication.dataManager
				.getUserNo());
		ChatShowBean chatShowBean;
		String[] args={"id", "message",
				"message_type", "is_mine", "send_status",
				"chat_object_portrait","userNo","content","isvideoread","send_time"};
		String args1="chat_object_id = ? ";
		String[] args2={chatObjectId};
		String args3="id desc";
		// The SQL limit is built as "offset,count", with offset currentPage * 10 and count
		// pageSize. For example, page 2 with pageSize 10 gives "20,10", which is the 21st to 30th
		// newest messages.
		String args4=new StringBuilder(String.valueOf(currentPage * 10)).append(",").append(pageSize).toString();
		Cursor cursor = db.query("tb_chat",
				args, args1,args2,
				null, null, args3, args4);
		while (cursor.moveToNext()) {
			chatShowBean = new ChatShowBean();
			chatShowBean.setId(cursor.getString(cursor.getColumnIndex("id")));
			// message, chat_object_portrait and userNo are decrypted with the current user's
			// number. Other columns are copied as stored.
			chatShowBean.setMessage(CryptUtils.decrypt(
					TApplication.dataManager.getUserNo(),
					cursor.getString(cursor.getColumnIndex("message"))));
			chatShowBean.setIsMine(cursor.getString(cursor
					.getColumnIndex("is_mine")));
			chatShowBean.setMessageType(cursor.getString(cursor
					.getColumnIndex("message_type")));
			chatShowBean.setSendStatus(cursor.getString(cursor
					.getColumnIndex("send_status")));
			chatShowBean.setChatObjectPortrait(CryptUtils.decrypt(
					TApplication.dataManager.getUserNo(),
					cursor.getString(cursor
							.getColumnIndex("chat_object_portrait"))));
			chatShowBean.setUserNo(CryptUtils.decrypt(
					TApplication.dataManager.getUserNo(),
					cursor.getString(cursor
							.getColumnIndex("userNo"))));
			chatShowBean.setIsVideoRead(cursor.getString(cursor
					.getColumnIndex("isvideoread")));
			chatShowBean.setSendTime(cursor.getString(cursor
					.getColumnIndex("send_time")));
			// content is decrypted only for message types "3" and "2". For any other type it is
			// left unset on the bean.
			if("3".equals(chatShowBean.getMessageType())||"2".equals(chatShowBean.getMessageType())){
				chatShowBean.setContent(CryptUtils.decrypt(
						TApplication.dataManager.getUserNo(),
						cursor.getString(cursor
								.getColumnIndex("content"))));
			}
			
			chatShowBeans.add(chatShowBean);
		}
		cursor.close();
		db.close();
		// Rows come back newest first because of "id desc". Reversing puts the page in
		// oldest-to-newest order.
		Collections.reverse(chatShowBeans);
		return chatShowBeans;
	}
	
	
	/**获取与某群聊天列表(聊天记录)*/
	public static ArrayList<ChatShowBean> getGroupChatPage(String chatGroupId, int currentPage){
		ArrayList<ChatShowBean> list = new ArrayList<ChatShowBean>();
		DatabaseHelper db = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
		ChatShowBean chatShowBean;
		String[] arg={"id", "chat_object_nick",
				"chat_object_portrait", "message",
				"message_type", "is_mine", "send_status","remark", "id","userNo","content", "send_time","isvideoread"};
		String arg1="chat_group_id = ? ";
		String[] arg2={chatGroupId};
		String arg4="id desc ";
		// The page size here is fixed at 10. For example, currentPage 3 gives "30,10", which is
		// the 31st to 40th newest group messages.
		String arg5=new StringBuilder(String.valueOf(currentPage * 10))
			.append(",10").toString();
		Cursor cursor = db.query("tb_chat_group",
				arg, arg1,arg2,null,null,arg4, arg5);
		while (cursor.moveToNext()) {
			chatShowBean = new ChatShowBean();
			chatShowBean.setId(cursor.getString(cursor.getColumnIndex("id")));
			chatShowBean.setChatObjectNick(CryptUtils.decrypt(
					TApplication.dataManager.getUserNo(),
					cursor.getString(cursor
							.getColumnIndex("chat_object_nick"))));
			chatShowBean.setChatObjectPortrait(CryptUtils.decrypt(
					TApplication.dataManager.getUserNo(),
					cursor.getString(cursor
							.getColumnIndex("chat_object_portrait"))));
			// remark is passed through as stored, to the encrypted-value setter, while nickname,
			// portrait, message and userNo are decrypted here.
			chatShowBean.setEncryptedNoteName(cursor
					.getString(cursor.getColumnIndex("remark")));
			chatShowBean.setMessage(CryptUtils.decrypt(
					TApplication.dataManager.getUserNo(),
					cursor.getString(cursor.getColumnIndex("message"))));
			chatShowBean.setMessageType(cursor.getString(cursor.getColumnIndex("message_type")));
			chatShowBean.setIsMine(cursor.getString(cursor.getColumnIndex("is_mine")));
			chatShowBean.setSendStatus(cursor.getString(cursor.getColumnIndex("send_status")));
			chatShowBean.setId(cursor.getString(cursor.getColumnIndex("id")));
			chatShowBean.setUserNo(CryptUtils.decrypt(
					TApplication.dataManager.getUserNo(),
					cursor.getString(cursor
							.getColumnIndex("userNo"))));
			chatShowBean.setSendTime(cursor.getString(cursor
					.getColumnIndex("send_time")));
			chatShowBean.setIsVideoRead(cursor.getString(cursor
					.getColumnIndex("isvideoread")));
			if("3".equals(chatShowBean.getMessageType())||"2".equals(chatShowBean.getMessageType())){
				chatShowBean.setContent(CryptUtils.decrypt(
						TApplication.dataManager.getUserNo(),
						cursor.getString(cursor
								.getColumnIndex("content"))));
				
			}
			list.add(chatShowBean);
		}
		// Reverses the newest-first query result, so the caller gets the page from oldest to
		// newest.
		Collections.reverse(list);
		cursor.close();
		db.close();
		return list;
	}
	
	/**删除一条聊天记录，flag为true时更新聊天列表中的最后一条消息*/
	public static boolean deleteChat(String id, String jid, boolean flag) {
		DatabaseHelper db = AppHelper.openDatabase(TApplication.dataManager
				.getUserNo());
		String[] arg={"*"};
		Cursor cursor = db.query("tb_chat",
				arg, "id = ? ", new String[] { id }, null,
				null, null, null);
		// Returns false without changes when no message has this id. Otherwise the message is
		// deleted and true is returned, whatever happens to the chat list afterwards.
		if (cursor.getCount() > 0) {
			db.deleteRows(false, "tb_chat", "id = ? ", new String[] { id });
			if (flag) {
				cursor.close();
				// After the delete, the remaining messages for this jid are read newest first. The
				// first row becomes the chat list preview.
				cursor = db.query("tb_chat",
						arg, "chat_object_id = ? ",
						new String[] { jid }, null, null,
						"id desc", null);
				// If messages remain, the newest one's message and message_type are copied into
				// the list entry, but only if that entry exists. If none remain, the list entry
				// for the jid is removed.
				if (cursor.moveToNext()) {
					String lastChatMessage = cursor
							.getString(cursor.getColumnIndex("message"));
					String messageType = cursor
							.getString(cursor.getColumnIndex("message_type"));
					Cursor listCursor = db.query("tb_chat_list",
							arg, "chat_object_id = ? ",
							new String[] { jid }, null, null,
							null, null);
					// The count is taken into a local so the list cursor can be closed before the
					// update runs.
					boolean listExists = listCursor.getCount() > 0;
					listCursor.close();
					if (listExists) {
						db.updateRow(
								false,
								"tb_chat_list",
								new String[] { "last_chat_message",
										"message_type" },
								new String[] { lastChatMessage, messageType },
								"chat_object_id = ? ", new String[] { jid });
					}
				} else {
					db.deleteRows(false, "tb_chat_list", "chat_object_id = ? ",
							new String[] { jid });
				}
			}
			cursor.close();
			db.close();
			return true;
		}
		cursor.close();
		db.close();
		return false;
	}

	/**删除一条群聊天记录，flag为true时更新聊天列表中的最后一条消息*/
	public static boolean deleteGroupChat(String id, String groupId, boolean flag) {
		DatabaseHelper db = AppHelper.openDatabase(TApplication.dataManager
				.getUserNo());
		String[] arg={"*"};
		Cursor cursor = db.query("tb_chat_group",
				arg, "id = ? ", new String[] { id }, null,
				null, null, null);
		// Works like deleteChat but on tb_chat_group, matched by chat_group_id. The chat list
		// entry is found by using the group id as its chat_object_id.
		if (cursor.getCount() > 0) {
			db.deleteRows(false, "tb_chat_group", "id = ? ", new String[] { id });
			if (flag) {
				cursor.close();
				cursor = db.query("tb_chat_group",
						arg, "chat_group_id = ? ",
						new String[] { groupId }, null, null,
						"id desc", null);
				// The list entry is updated only when a group message remains. When the group has
				// no messages left, its list entry is not touched.
				if (cursor.moveToNext()) {
					String lastChatMessage = cursor
							.getString(cursor.getColumnIndex("message"));
					String messageType = cursor
							.getString(cursor.getColumnIndex("message_type"));
					Cursor listCursor = db.query("tb_chat_list",
							arg, "chat_object_id = ? ",
							new String[] { groupId }, null, null,
							null, null);
					boolean listExists = listCursor.getCount() > 0;
					listCursor.close();
					if (listExists) {
						db.updateRow(
								true,
								"tb_chat_list",
								new String[] { "last_chat_message",
										"message_type" },
								new String[] { lastChatMessage, messageType },
								"chat_object_id = ? ", new String[] { groupId });
					}
				}
			}
			cursor.close();
			db.close();
			return true;
		}
		cursor.close();
		db.close();
		return false;
	}


	/**设置与某人有未读为0*/
	public static void markChatRead(String jid) {
		DatabaseHelper db = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
		String[] args={"*"};
		Cursor cursor = db.query("tb_chat_list", args,
					"chat_object_id =? ", new String[]{jid}, null, null, null, null);
		// Only an existing list entry is updated. For an unknown jid nothing is written.
		if (cursor.getCount() > 0) {
			cursor.moveToNext();
			String[] grd={"not_read"};
			String[] arg={"0"};
			String args2="chat_object_id = ? ";
			db.updateRow(true, "tb_chat_list", grd, arg, args2, new String[]{jid});
		}
		cursor.close();
		db.close();
	}
	
	/**获取未读群通知数量*/
	public static int countUnreadGroupNotices() {
		DatabaseHelper db = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
		String[] column={"count(1)"};
		String column1="is_read =? ";
		String[] column2={"0"};
		Cursor cursor = db.query("tb_group_notice",
				column, column1, column2, null,
				null, null, null);
		// count(1) always returns one row, so reading column 0 after moveToFirst gives the unread
		// total, which is 0 when none match.
		cursor.moveToFirst();
		int num = cursor.getInt(0);
		cursor.close();
		db.close();
		return num;
	}
	
	/**保存一条群聊天记录，返回新记录的id*/
	public static String insertGroupChatMessage(GroupChatBean groupChatBean) {
		DatabaseHelper db = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
		String[] args = {"message_type",
							"chat_object_id", "chat_object_nick",
							"chat_object_portrait", "chat_group_id",
							"chat_group_name", "chat_group_portrait","message",
							"is_mine", "is_read", "send_status","send_time","remark","userNo","content","isvideoread"};
		// Sixteen values are paired by position with the sixteen columns above. isvideoread takes
		// getMessageTime() and content takes getMessageNoteDecrypted().
		String[] column = { groupChatBean.getMessageType(),groupChatBean.getChatObjectIdDecrypted(), groupChatBean.getChatObjectNickDecrypted(),
				groupChatBean.getChatObjectPortraitDecrypted(), groupChatBean.getChatGroupId(), groupChatBean.getChatGroupNameDecrypted(),
				groupChatBean.getChatGroupPortraitDecrypted(), groupChatBean.getChatMessageDecrypted(), groupChatBean.getIsMine(),groupChatBean.getIsRead(), groupChatBean.getSendStatus(),
				groupChatBean.getSendTime(),groupChatBean.getNoteNameDecrypted(),groupChatBean.getChatObjectUserNoDecrypted(),groupChatBean.getMessageNoteDecrypted(),groupChatBean.getMessageTime()};
	
		db.getWritableDb();
		db.insertRow(false, "tb_chat_group", args,column);
		// last_insert_rowid() reads the id from the same writable connection that just made the
		// insert. The query returns that same value on every row, so only the first row is read.
		// The result is null if the cursor is empty.
		Cursor cursor = db.getWritableDb().rawQuery("select last_insert_rowid() from " + "tb_chat_group", null);
		String sid = null;
		if(cursor.moveToFirst()){
			sid = new StringBuilder(String.valueOf(cursor.getInt(0))).toString();
		}
		cursor.close();
		db.close();
		return sid;
	}

	/**删除某人聊天内容*/
	public static void deleteChatMessages(String jid) {
		DatabaseHelper db = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
		String[] arg={"*"};
		String arg1="chat_object_id = ? ";
		String[] arg2={jid};
		Cursor cursor = db.query("tb_chat",arg, arg1, arg2, null,
				null, null, null);
		// The preliminary count only decides whether a delete is issued. When no messages exist
		// for the jid, nothing is written.
		if (cursor.getCount() > 0) {
			db.deleteRows(true, "tb_chat", arg1, arg2);
		}
		
		cursor.close();
		db.close();
	}
	
	/**删除某群聊天内容*/
	public static void deleteGroupChatList(String grouid){
		DatabaseHelper db = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
		String[] arg1={"chat_group_id"};
		String arg2="chat_group_id = ? ";
		String[] arg3={grouid};
		Cursor cursor = db.query("tb_chat_group",arg1, arg2, arg3, null,
				null, null, null);
		// Removes every message of the group and logs on success. The chat list entry for the
		// group is left as it is.
		if (cursor.getCount() > 0) {
			db.deleteRows(true, "tb_chat_group", arg2, arg3);
			Logger.log("deleteGroupChatlist  删除成功！！");
		}
		cursor.close();
		db.close();
	}


	/**根据jid删除聊天列表中的该项*/
	public static void deleteChatListItem(String jid) {
		DatabaseHelper db = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
		String[] arg={"chat_object_id"};
		String arg1="chat_object_id = ? ";
		String[] arg2={jid};
		Cursor cursor = db.query("tb_chat_list",arg, arg1, arg2, null,
				null, null, null);
		if (cursor.getCount() > 0) {
			// Only the list entry is removed. Messages in tb_chat for the same jid stay until
			// deleteChatMessages is called.
			db.deleteRows(true, "tb_chat_list", arg1,
					arg2);
		}
		cursor.close();
		db.close();
	}
	
	/**删除某个群*/
	public static void deleteGroup(String jid){
		DatabaseHelper db = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
		String[] arg1={"group_id"};
		String arg2="group_id = ? ";
		String[] arg3={jid};
		Cursor cursor = db.query("tb_group",arg1, arg2, arg3, null,
				null, null, null);
		if (cursor.getCount() > 0) {
			db.deleteRows(true, "tb_group", arg2, arg3);
		}
		cursor.close();
		db.close();
	}
	
	/**提交发送消息的任务*/
	public static void executeInBackground(ChatObjectInfoBean chatobject, String newText,String mine,String messageType){
		// The message is wrapped in a SendMessageTask and handed to AppUtils.execute. This method
		// does not wait for it.
		SendMessageTask s = new SendMessageTask(newText, mine,messageType,chatobject);
		AppUtils.execute(s);
	}

	/**返回某人是否为免打扰*/
	public static String getNoDisturb(String userNo){
		DatabaseHelper db = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
		String table="tb_friend";
		String columns[]={"nodisturb"};
		String arg="userNo =? ";
		// The friend is matched by encrypted userNo. When there is no such friend, the
		// empty-string default is returned.
		String args[]={CryptUtils.encrypt(TApplication.dataManager.getUserNo(), userNo)};
		String nodisturb="";
		Cursor cursor = db.query(table, columns, arg, args, null, null, null, null);
		if(cursor.moveToNext()){
			nodisturb = cursor.getString(0);
		}
		cursor.close();
		db.close();
		return nodisturb;
	}
	
	/**保存或更新一条群通知*/
	public static void saveGroupNotice(GroupNotifyBean n){
		DatabaseHelper db = AppHelper.openDatabase(TApplication.dataManager
				.getUserNo());
		String table="tb_group_notice";
		String[] arg0={"group_id", "group_number", "group_name",
				"group_portrait", "friend_id", "user_jid", "userNo",
				"friend_nick", "friend_portrait", "type", "is_read",
				"is_mine"};
		// Twelve values are paired by position with the twelve columns. Group fields are stored as
		// given, and member fields use the bean's decrypted getters.
		String[] arg1={n.getGroupId(), n.getGroupNumber(), n.getGroupName(), n.getGroupPortrait(), n.getMemberIdDecrypted(), n.getMemberJidDecrypted(),
				n.getMemberUserNoDecrypted(), n.getMemberNickDecrypted(), n.getMemberPortraitDecrypted(), n.getNoticeType(), n.getIsRead(), n.getIsMine()};
		// A notice counts as existing when a row with the same member userNo and notice type is
		// present. For example, a second notice of the same type from the same member overwrites
		// the first instead of adding a row.
		String arg3="userNo =?  and type =? ";
		Cursor cursor = db.query(table,
				arg0, arg3, new String[] { n.getMemberUserNoDecrypted(), n.getNoticeType() },
				null, null, null, null);
		if (cursor.getCount() <= 0) {
			if (db.insertRow(true, table, arg0, arg1)) {
				Logger.log("insertGroupNotice suc");
			} else {
				Logger.log("insertGroupNotice fail");
			}
		} else {
			// The update matches on userNo and type, the same as the existence check above.
			db.updateRow(true, table,
					arg0, arg1, arg3, new String[] { n.getMemberUserNoDecrypted(), n.getNoticeType() });
		}

		cursor.close();
		db.close();
	}
	
	/**修改聊天列表中的昵称*/
	public static void updateChatNickname(String jid, String remark){
		DatabaseHelper db = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
		String[] args={"*"};
		String args1="chat_object_id = ? ";
		String[] args2={jid};
		Cursor cursor = db.query("tb_chat_list", args, args1, args2, null, null, null, null);
		if(cursor.getCount() > 0){
			// The new nickname is encrypted with the current user's number before it is stored,
			// matching how other chat-list values are read back.
			if(db.updateRow(true, "tb_chat_list", new String[]{"chat_object_nick"}, new String[]{CryptUtils.encrypt(TApplication.dataManager.getUserNo(),remark)}, args1, args2)){
				Logger.log("更新名字成功。。。。。。。。。。。。");
			}
		}
		cursor.close();
		db.close();
	}
	
	/**添加或者是删除置顶标记*/
	public static void setChatStick(String id, String chatStick){
		DatabaseHelper db = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
		db.getWritableDb();
		// The filter is on chat_id, not chat_object_id, so callers must pass the list entry's
		// chat_id.
		db.updateRow(true, "tb_chat_list", new String[]{"chat_stick"}, new String[]{chatStick}, "chat_id = ? ", new String[]{id});
	}
	
	/**获取与某人类型为3的消息，非自己发送的加上文件服务器地址*/
	public static ArrayList<String> getChatImages(String chatObjectId){
		
		ArrayList<String> list = new ArrayList<String>();
		DatabaseHelper db = AppHelper.openDatabase(TApplication.dataManager
				.getUserNo());
		String table = "tb_chat";
		String columns[] = { "message", "is_mine" };
		// Only messages of type "3" for this chat object are collected.
		String arg = "chat_object_id =?  and message_type =? ";
		String[] arg2 = { chatObjectId, "3" };
		
		String arg4 = "id desc";
		Cursor cursor = db.query(table,
				columns, arg, arg2, null,
				null, arg4, null);
		
		while (cursor.moveToNext()) {
			String message = CryptUtils.decrypt(
					TApplication.dataManager.getUserNo(),
					cursor.getString(cursor.getColumnIndex("message")));
			// Messages with is_mine "1" are kept as decrypted. All other messages get
			// TApplication.fileUrl prepended. For example, a received value "a.jpg" becomes
			// fileUrl + "a.jpg".
			if ("1".equals(cursor.getString(cursor.getColumnIndex("is_mine")))) 
				list.add(message);
			else
				list.add(TApplication.fileUrl + message);
		}
		cursor.close();
		db.close();
		// The query is newest first, and reversing returns the list oldest first.
		Collections.reverse(list);
		return list;
	}
	
	/**获取某群类型为3的消息，非自己发送的加上文件服务器地址*/
	public static ArrayList<String> getGroupChatImages(String chatGroupId) {
		ArrayList<String> allMessage =  new ArrayList<String>();
		Cursor cursor;
		DatabaseHelper db = AppHelper.openDatabase(
				TApplication.dataManager.getUserNo());
		String table = "tb_chat_group";
		String column[] = { "message", "is_mine" };
		// Same selection as getChatImages, but from tb_chat_group and filtered by chat_group_id.
		String arg = "chat_group_id =?  and message_type =? ";
		String arg2[] = { chatGroupId, "3" };
		String arg3 = "id desc";
		cursor = db.query(table, column,
				arg, arg2, null, null,
				arg3,null);
		while (cursor.moveToNext()) {
			String message = CryptUtils.decrypt(
					TApplication.dataManager.getUserNo(), cursor.getString(cursor.getColumnIndex("message")));
			if ("1".equals(cursor.getString(cursor.getColumnIndex("is_mine")))) 
				allMessage.add(message);
			else
				allMessage.add(TApplication.fileUrl + message);
		}
		cursor.close();
		db.close();
		// Reversed so that the result runs from oldest to newest, matching getGroupChatPage's
		// order.
		Collections.reverse(allMessage);
		return allMessage;
	}
	
	/**发送状态为"2"时显示该控件并设置点击事件，否则隐藏*/
	public static void bindResendView(Context context, ChatShowBean chatShowBean,
			TextView textView,String userNo, int position) {
		// A null view is ignored. Otherwise status "2" shows the view and attaches a
		// ChatOptionClickListener that carries the bean, userNo, context and list position. Any
		// other status hides it with GONE, so it takes no layout space.
		if (textView != null) {
			if (chatShowBean.getSendStatus().equals("2")) {
				textView.setVisibility(View.VISIBLE);
				textView.setOnClickListener(new ChatOptionClickListener(
						textView, chatShowBean,userNo, context,position));
			} else {
				textView.setVisibility(View.GONE);
			}
		}
	}
	
}
